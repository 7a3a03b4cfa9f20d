package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.LocaleList;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Applies text appearance attributes, compound drawable tints and auto-size settings to a {@link TextView}.
 */
public class TextViewHelper {

    public final TextView view;
    public final AutoSizeHelper autoSize;

    public TintInfo compoundTint;
    public TintInfo topTint;
    public TintInfo bottomTint;
    public TintInfo startTint;
    public TintInfo endTint;
    public TintInfo leftTint;
    public TintInfo rightTint;

    public Typeface typeface;
    public int textStyle = Typeface.NORMAL;
    public int fontWeight = -1;
    public boolean fontPending;

    public TextViewHelper(TextView textview) {
        this.view = textview;
        this.autoSize = new AutoSizeHelper(this.view);
    }

    @SuppressLint("NewApi")
    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        Context context = this.view.getContext();
        ResourceManager resourceManager = ResourceManager.get();
        StyledAttributes styledAttributes = StyledAttributes.obtainStyledAttributes(context, attributeSet, Styleable.AppCompatTextHelper, defStyleAttr, 0);
        AttributeSaver.saveAttributeDataForStyleable(this.view, this.view.getContext(), Styleable.AppCompatTextHelper, attributeSet, styledAttributes.getWrappedTypeArray(), defStyleAttr, 0);
        int fontTextAppearance = styledAttributes.getResourceId(Styleable.AppCompatTextHelper_android_textAppearance, -1);
        if (styledAttributes.hasValue(Styleable.AppCompatTextHelper_android_drawableLeft)) {
            this.leftTint = createTintInfo(context, resourceManager, styledAttributes.getResourceId(Styleable.AppCompatTextHelper_android_drawableLeft, 0));
        }
        if (styledAttributes.hasValue(Styleable.AppCompatTextHelper_android_drawableTop)) {
            this.topTint = createTintInfo(context, resourceManager, styledAttributes.getResourceId(Styleable.AppCompatTextHelper_android_drawableTop, 0));
        }
        if (styledAttributes.hasValue(Styleable.AppCompatTextHelper_android_drawableRight)) {
            this.rightTint = createTintInfo(context, resourceManager, styledAttributes.getResourceId(Styleable.AppCompatTextHelper_android_drawableRight, 0));
        }
        if (styledAttributes.hasValue(Styleable.AppCompatTextHelper_android_drawableBottom)) {
            this.bottomTint = createTintInfo(context, resourceManager, styledAttributes.getResourceId(Styleable.AppCompatTextHelper_android_drawableBottom, 0));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (styledAttributes.hasValue(Styleable.AppCompatTextHelper_android_drawableStart)) {
                this.startTint = createTintInfo(context, resourceManager, styledAttributes.getResourceId(Styleable.AppCompatTextHelper_android_drawableStart, 0));
            }
            if (styledAttributes.hasValue(Styleable.AppCompatTextHelper_android_drawableEnd)) {
                this.endTint = createTintInfo(context, resourceManager, styledAttributes.getResourceId(Styleable.AppCompatTextHelper_android_drawableEnd, 0));
            }
        }
        styledAttributes.recycle();
        boolean hasPasswordTransformationMethod = this.view.getTransformationMethod() instanceof PasswordTransformationMethod;
        boolean hasAllCaps = false;
        boolean allCaps = false;
        String fontVariationSettings = null;
        ColorStateList textColor = null;
        ColorStateList textColorHint = null;
        ColorStateList textColorLink = null;
        String textLocale = null;
        if (fontTextAppearance != -1) {
            styledAttributes = StyledAttributes.obtainStyledAttributes(context, fontTextAppearance, Styleable.TextAppearance);
            if (!hasPasswordTransformationMethod && styledAttributes.hasValue(Styleable.TextAppearance_textAllCaps)) {
                allCaps = styledAttributes.getBoolean(Styleable.TextAppearance_textAllCaps, false);
                hasAllCaps = true;
            }
            applyFontFromAttributes(context, styledAttributes);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (styledAttributes.hasValue(Styleable.TextAppearance_android_textColor)) {
                    textColor = styledAttributes.getColorStateList(Styleable.TextAppearance_android_textColor);
                }
                if (styledAttributes.hasValue(Styleable.TextAppearance_android_textColorHint)) {
                    textColorHint = styledAttributes.getColorStateList(Styleable.TextAppearance_android_textColorHint);
                }
                if (styledAttributes.hasValue(Styleable.TextAppearance_android_textColorLink)) {
                    textColorLink = styledAttributes.getColorStateList(Styleable.TextAppearance_android_textColorLink);
                }
            }
            if (styledAttributes.hasValue(Styleable.TextAppearance_textLocale)) {
                textLocale = styledAttributes.getString(Styleable.TextAppearance_textLocale);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && styledAttributes.hasValue(Styleable.TextAppearance_fontVariationSettings)) {
                fontVariationSettings = styledAttributes.getString(Styleable.TextAppearance_fontVariationSettings);
            }
            styledAttributes.recycle();
        }
        styledAttributes = StyledAttributes.obtainStyledAttributes(context, attributeSet, Styleable.TextAppearance, defStyleAttr, 0);
        if (!hasPasswordTransformationMethod && styledAttributes.hasValue(Styleable.TextAppearance_textAllCaps)) {
            allCaps = styledAttributes.getBoolean(Styleable.TextAppearance_textAllCaps, false);
            hasAllCaps = true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (styledAttributes.hasValue(Styleable.TextAppearance_android_textColor)) {
                textColor = styledAttributes.getColorStateList(Styleable.TextAppearance_android_textColor);
            }
            if (styledAttributes.hasValue(Styleable.TextAppearance_android_textColorHint)) {
                textColorHint = styledAttributes.getColorStateList(Styleable.TextAppearance_android_textColorHint);
            }
            if (styledAttributes.hasValue(Styleable.TextAppearance_android_textColorLink)) {
                textColorLink = styledAttributes.getColorStateList(Styleable.TextAppearance_android_textColorLink);
            }
        }
        if (styledAttributes.hasValue(Styleable.TextAppearance_textLocale)) {
            textLocale = styledAttributes.getString(Styleable.TextAppearance_textLocale);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && styledAttributes.hasValue(Styleable.TextAppearance_fontVariationSettings)) {
            fontVariationSettings = styledAttributes.getString(Styleable.TextAppearance_fontVariationSettings);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (styledAttributes.hasValue(Styleable.TextAppearance_android_textSize) && styledAttributes.getDimensionPixelSize(Styleable.TextAppearance_android_textSize, -1) == 0) {
                this.view.setTextSize(0, 0.0F);
            }
        }
        applyFontFromAttributes(context, styledAttributes);
        styledAttributes.recycle();
        if (textColor != null) {
            this.view.setTextColor(textColor);
        }
        if (textColorHint != null) {
            this.view.setHintTextColor(textColorHint);
        }
        if (textColorLink != null) {
            this.view.setLinkTextColor(textColorLink);
        }
        if (!hasPasswordTransformationMethod && hasAllCaps) {
            setAllCapsEnabled(allCaps);
        }
        if (this.typeface != null) {
            if (this.fontWeight == -1) {
                this.view.setTypeface(this.typeface, this.textStyle);
            } else {
                this.view.setTypeface(this.typeface);
            }
        }
        if (fontVariationSettings != null) {
            this.view.setFontVariationSettings(fontVariationSettings);
        }
        if (textLocale != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.view.setTextLocales(LocaleList.forLanguageTags(textLocale));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Only a single locale is supported here: use the first entry of the list
                int commaIndex = textLocale.indexOf(',');
                String str = commaIndex >= 0 ? textLocale.substring(0, commaIndex) : textLocale;
                this.view.setTextLocale(Locale.forLanguageTag(str));
            }
        }
        this.autoSize.loadFromAttributes(attributeSet, defStyleAttr);
        if (CompatFlags.PLATFORM_SUPPORTS_AUTOSIZE && this.autoSize.getAutoSizeTextType() != 0) {
            int[] availableSizes = this.autoSize.getAutoSizeTextAvailableSizes();
            if (availableSizes.length > 0) {
                if (this.view.getAutoSizeStepGranularity() != -1) {
                    this.view.setAutoSizeTextTypeUniformWithConfiguration(this.autoSize.getAutoSizeMinTextSize(), this.autoSize.getAutoSizeMaxTextSize(), this.autoSize.getAutoSizeStepGranularity(), 0);
                } else {
                    this.view.setAutoSizeTextTypeUniformWithPresetSizes(availableSizes, 0);
                }
            }
        }
        styledAttributes = StyledAttributes.obtainStyledAttributes(context, attributeSet, Styleable.AppCompatTextView);
        int drawableLeft = styledAttributes.getResourceId(Styleable.AppCompatTextView_drawableLeftCompat, -1);
        Drawable drawableLeftCompact = drawableLeft != -1 ? resourceManager.getDrawable(context, drawableLeft) : null;
        int drawableTop = styledAttributes.getResourceId(Styleable.AppCompatTextView_drawableTopCompat, -1);
        Drawable drawableTopCompact = drawableTop != -1 ? resourceManager.getDrawable(context, drawableTop) : null;
        int drawableRight = styledAttributes.getResourceId(Styleable.AppCompatTextView_drawableRightCompat, -1);
        Drawable drawableRightCompact = drawableRight != -1 ? resourceManager.getDrawable(context, drawableRight) : null;
        int drawableBottom = styledAttributes.getResourceId(Styleable.AppCompatTextView_drawableBottomCompat, -1);
        Drawable drawableBottomCompact = drawableBottom != -1 ? resourceManager.getDrawable(context, drawableBottom) : null;
        int drawableStart = styledAttributes.getResourceId(Styleable.AppCompatTextView_drawableStartCompat, -1);
        Drawable drawableStartCompact = drawableStart != -1 ? resourceManager.getDrawable(context, drawableStart) : null;
        int drawableEnd = styledAttributes.getResourceId(Styleable.AppCompatTextView_drawableEndCompat, -1);
        applyCompoundDrawables(drawableLeftCompact, drawableTopCompact, drawableRightCompact, drawableBottomCompact, drawableStartCompact,
                drawableEnd != -1 ? resourceManager.getDrawable(context, drawableEnd) : null);
        if (styledAttributes.hasValue(Styleable.AppCompatTextView_drawableTint)) {
            ColorStateList textTintList = styledAttributes.getColorStateList(Styleable.AppCompatTextView_drawableTint);
            TextViewDrawableUtil.setCompoundDrawableTintList(this.view, textTintList);
        }
        if (styledAttributes.hasValue(Styleable.AppCompatTextView_drawableTintMode)) {
            PorterDuff.Mode tintMode = TintModeParser.parseTintMode(styledAttributes.getInt(Styleable.AppCompatTextView_drawableTintMode, -1), null);
            TextViewDrawableUtil.setCompoundDrawableTintMode(this.view, tintMode);
        }
        int firstBaselineToTopHeight = styledAttributes.getDimensionPixelSize(Styleable.AppCompatTextView_firstBaselineToTopHeight, -1);
        int lastBaselineToBottomHeight = styledAttributes.getDimensionPixelSize(Styleable.AppCompatTextView_lastBaselineToBottomHeight, -1);
        int lineHeight = styledAttributes.getDimensionPixelSize(Styleable.AppCompatTextView_lineHeight, -1);
        styledAttributes.recycle();
        if (firstBaselineToTopHeight != -1) {
            TextViewDrawableUtil.setFirstBaselineToTopHeight(this.view, firstBaselineToTopHeight);
        }
        if (lastBaselineToBottomHeight != -1) {
            TextViewDrawableUtil.setLastBaselineToBottomHeight(this.view, lastBaselineToBottomHeight);
        }
        if (lineHeight != -1) {
            TextViewDrawableUtil.setLineHeight(this.view, lineHeight);
        }
    }

    public void autoSizeText() {
        this.autoSize.autoSizeText();
    }

    public boolean isAutoSizeEnabled() {
        return this.autoSize.isAutoSizeEnabled();
    }

    public void setAutoSizeTextType(int autoSizeTextType) {
        this.autoSize.setAutoSizeTextType(autoSizeTextType);
    }

    public void setAutoSizeConfig(int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) {
        this.autoSize.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
    }

    public void setAutoSizePresetSizes(int[] presetSizes, int unit) {
        this.autoSize.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
    }

    public int getAutoSizeTextType() {
        return this.autoSize.getAutoSizeTextType();
    }

    public int getAutoSizeStepGranularity() {
        return this.autoSize.getAutoSizeStepGranularity();
    }

    public int getAutoSizeMinTextSize() {
        return this.autoSize.getAutoSizeMinTextSize();
    }

    public int getAutoSizeMaxTextSize() {
        return this.autoSize.getAutoSizeMaxTextSize();
    }

    public int[] getAutoSizePresetSizes() {
        return this.autoSize.getAutoSizeTextAvailableSizes();
    }

    public void setCompoundDrawableTintList(ColorStateList tint) {
        if (this.compoundTint == null) {
            this.compoundTint = new TintInfo();
        }
        this.compoundTint.tintList = tint;
        this.compoundTint.hasTintList = tint != null;
        applyTintToAll();
    }

    public ColorStateList getCompoundDrawableTintList() {
        return this.compoundTint != null ? this.compoundTint.tintList : null;
    }

    public void setCompoundDrawableTintMode(PorterDuff.Mode tintMode) {
        if (this.compoundTint == null) {
            this.compoundTint = new TintInfo();
        }
        this.compoundTint.tintMode = tintMode;
        this.compoundTint.hasTintMode = tintMode != null;
        applyTintToAll();
    }

    public PorterDuff.Mode getCompoundDrawableTintMode() {
        return this.compoundTint != null ? this.compoundTint.tintMode : null;
    }

    public final void applyTintToAll() {
        this.leftTint = this.compoundTint;
        this.topTint = this.compoundTint;
        this.rightTint = this.compoundTint;
        this.bottomTint = this.compoundTint;
        this.startTint = this.compoundTint;
        this.endTint = this.compoundTint;
    }

    public void refreshCompoundDrawables() {
        applyCompoundDrawablesTints();
    }

    public final void setRawTextSize(int unit, float size) {
        this.autoSize.setTextSizeInternal(unit, size);
    }

    public final void applyFontFromAttributes(Context context, StyledAttributes attributes) {
        this.textStyle = attributes.getInt(Styleable.TextAppearance_android_textStyle, this.textStyle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.fontWeight = attributes.getInt(Styleable.TextAppearance_android_textFontWeight, -1);
            if (this.fontWeight != -1) {
                this.textStyle = this.textStyle & '\u0002' | Typeface.NORMAL;
            }
        }
        if (!attributes.hasValue(Styleable.TextAppearance_android_fontFamily) && !attributes.hasValue(Styleable.TextAppearance_fontFamily)) {
            if (attributes.hasValue(Styleable.TextAppearance_android_typeface)) {
                fontPending = false;
                int typefaceIndex = attributes.getInt(Styleable.TextAppearance_android_typeface, 1);
                switch (typefaceIndex) {
                    case 1: {
                        this.typeface = Typeface.SANS_SERIF;
                        break;
                    }
                    case 2: {
                        this.typeface = Typeface.SERIF;
                        break;
                    }
                    case 3: {
                        this.typeface = Typeface.MONOSPACE;
                    }
                }
            }
            return;
        }
        this.typeface = null;
        int fontFamilyId = attributes.hasValue(Styleable.TextAppearance_fontFamily) ? Styleable.TextAppearance_fontFamily : Styleable.TextAppearance_android_fontFamily;
        final int fontWeight;
        final int textStyle;
        if (!context.isRestricted()) {
            fontWeight = this.fontWeight;
            textStyle = this.textStyle;
            final WeakReference<TextView> viewWeakReference = new WeakReference<>(this.view);
            ResourcesHelper.FontCallback fontCallback = new ResourcesHelper.FontCallback() {
                @Override
                public void onFontRetrieved(Typeface typeface) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && fontWeight != -1) {
                        typeface = Typeface.create(typeface, fontWeight, (textStyle & 2) != 0);
                    }
                    TextViewHelper.this.onFontRetrieved(viewWeakReference, typeface);
                }

                @Override
                public void onFontRetrievalFailed(int reason) {
                }
            };
            try {
                this.typeface = attributes.getFont(fontFamilyId, this.textStyle, fontCallback);
                if (this.typeface != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && this.fontWeight != -1) {
                        this.typeface = Typeface.create(Typeface.create(this.typeface, Typeface.NORMAL), this.fontWeight, (this.textStyle & 2) != 0);
                    }
                }
                this.fontPending = this.typeface == null;
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            }
        }
        if (this.typeface == null) {
            String familyName = attributes.getString(fontFamilyId);
            if (familyName != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && this.fontWeight != -1) {
                    this.typeface = Typeface.create(Typeface.create(familyName, Typeface.NORMAL), this.fontWeight, (this.textStyle & 2) != 0);
                } else {
                    this.typeface = Typeface.create(familyName, this.textStyle);
                }
            }
        }
    }

    public void onFontRetrieved(WeakReference<TextView> viewWeakReference, final Typeface typeface) {
        if (this.fontPending) {
            this.typeface = typeface;
            TextView mView = viewWeakReference.get();
            if (mView != null) {
                mView.setTypeface(typeface, this.textStyle);
            }
        }
    }

    public void loadFromTextAppearance(Context context, int attributeId) {
        StyledAttributes attributes = StyledAttributes.obtainStyledAttributes(context, attributeId, Styleable.TextAppearance);
        if (attributes.hasValue(Styleable.TextAppearance_textAllCaps)) {
            setAllCapsEnabled(attributes.getBoolean(Styleable.TextAppearance_textAllCaps, false));
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (attributes.hasValue(Styleable.TextAppearance_android_textColor)) {
                ColorStateList textColorStateList = attributes.getColorStateList(Styleable.TextAppearance_android_textColor);
                if (textColorStateList != null) {
                    this.view.setTextColor(textColorStateList);
                }
            }
        }
        if (attributes.hasValue(Styleable.TextAppearance_android_textSize) && attributes.getDimensionPixelSize(Styleable.TextAppearance_android_textSize, -1) == 0) {
            this.view.setTextSize(0, 0.0F);
        }
        applyFontFromAttributes(context, attributes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (attributes.hasValue(Styleable.TextAppearance_fontVariationSettings)) {
                String fontVariationSettings = attributes.getString(Styleable.TextAppearance_fontVariationSettings);
                if (fontVariationSettings != null) {
                    this.view.setFontVariationSettings(fontVariationSettings);
                }
            }
        }
        attributes.recycle();
        if (this.typeface != null) {
            this.view.setTypeface(this.typeface, this.textStyle);
        }
    }

    public void setAllCapsEnabled(boolean enabled) {
        this.view.setAllCaps(enabled);
    }

    public void applyCompoundDrawablesTints() {
        if (this.leftTint != null || this.topTint != null || this.rightTint != null || this.bottomTint != null) {
            Drawable[] drawables = this.view.getCompoundDrawables();
            applyTint(drawables[0], this.leftTint);
            applyTint(drawables[1], this.topTint);
            applyTint(drawables[2], this.rightTint);
            applyTint(drawables[3], this.bottomTint);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this.startTint != null || this.endTint != null) {
                Drawable[] drawables = this.view.getCompoundDrawablesRelative();
                applyTint(drawables[0], this.startTint);
                applyTint(drawables[2], this.endTint);
            }
        }
    }

    public final void applyTint(Drawable drawable, TintInfo info) {
        if (drawable != null && info != null) {
            ResourceManager.tintDrawable(drawable, info, this.view.getDrawableState());
        }
    }

    public static TintInfo createTintInfo(Context context, ResourceManager resourceManager, final int drawableId) {
        ColorStateList tintList = resourceManager.getTintList(context, drawableId);
        if (tintList != null) {
            TintInfo info = new TintInfo();
            info.hasTintList = true;
            info.tintList = tintList;
            return info;
        }
        return null;
    }

    public void onLayoutChanged(boolean changed, int left, int top, int right, int bottom) {
        if (!CompatFlags.PLATFORM_SUPPORTS_AUTOSIZE) {
            autoSizeText();
        }
    }

    // Applies the size directly unless the platform or auto-size handles it
    public void onTextSizeChanged(int unit, float size) {
        if (CompatFlags.PLATFORM_SUPPORTS_AUTOSIZE) {
            return;
        }
        if (!isAutoSizeEnabled()) {
            setRawTextSize(unit, size);
        }
    }

    public final void applyCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom, Drawable start, Drawable end) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (start != null || end != null) {
                Drawable[] relativeCompoundDrawables = this.view.getCompoundDrawablesRelative();
                Drawable dStart = start != null ? start : relativeCompoundDrawables[0];
                Drawable dTop = top != null ? top : relativeCompoundDrawables[1];
                Drawable dEnd = end != null ? end : relativeCompoundDrawables[2];
                Drawable dBottom = bottom != null ? bottom : relativeCompoundDrawables[3];
                this.view.setCompoundDrawablesRelativeWithIntrinsicBounds(dStart, dTop, dEnd, dBottom);
                return;
            }
        }
        if (left != null || top != null || right != null || bottom != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Drawable[] relativeDrawables = this.view.getCompoundDrawablesRelative();
                if (relativeDrawables[0] != null || relativeDrawables[2] != null) {
                    Drawable dTop = top != null ? top : relativeDrawables[1];
                    Drawable dBottom = bottom != null ? bottom : relativeDrawables[3];
                    this.view.setCompoundDrawablesRelativeWithIntrinsicBounds(relativeDrawables[0], dTop, relativeDrawables[2], dBottom);
                    return;
                }
            }
            Drawable[] compoundDrawables = this.view.getCompoundDrawables();
            Drawable dLeft = left != null ? left : compoundDrawables[0];
            Drawable dTop = top != null ? top : compoundDrawables[1];
            Drawable dRight = right != null ? right : compoundDrawables[2];
            Drawable dBottom = bottom != null ? bottom : compoundDrawables[3];
            this.view.setCompoundDrawablesWithIntrinsicBounds(dLeft, dTop, dRight, dBottom);
        }
    }
}
