/*
 * Applies a button drawable and its tint to a CompoundButton, first from XML attributes and later
 * from setter calls. loadFromAttributes picks the drawable, preferring buttonCompat over
 * android:button, and hands any tint attributes to CompoundButtonSupport. The tint setters store a
 * value plus a has-flag and then call applyButtonTint, which tints a wrapped, mutated copy of the
 * current drawable and puts it back on the view. skipNextApply makes every second toggle call skip
 * the reapply.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundButtonHelper {
   public final CompoundButton view;
   public ColorStateList buttonTintList = null;
   public PorterDuff.Mode buttonTintMode = null;
   /**
    * These flags separate "never set" from "set to null", so a null tint still counts as a
    * request.
    */
   public boolean hasButtonTint = false;
   public boolean hasButtonTintMode = false;
   public boolean skipNextApply;

   public CompoundButtonHelper(CompoundButton view) {
      this.view = view;
   }

   public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      StyledAttributes a = StyledAttributes.obtain(this.view.getContext(), attrs, StyleableRes.CompoundButton, defStyleAttr, 0);
      CompoundButton compoundButton = this.view;
      // Records attribute data for this view with the same attrs, styleable and default style as
      // the obtain call above.
      AttributeSaver.saveAttributeDataForStyleable(compoundButton, compoundButton.getContext(), StyleableRes.CompoundButton, attrs, a.getWrappedArray(), defStyleAttr, 0);

      try {
         boolean drawableSet = false;
         int resourceId;
         // buttonCompat wins when it is present and its drawable loads; a missing resource falls
         // through to android:button.
         if(a.hasValue(StyleableRes.CompoundButton_buttonCompat)) {
            resourceId = a.getResourceId(StyleableRes.CompoundButton_buttonCompat, 0);
            if(resourceId != 0) {
               try {
                  this.view.setButtonDrawable(CompatResources.getDrawable(this.view.getContext(), resourceId));
                  drawableSet = true;
               } catch (Resources.NotFoundException ignored) {
                  // falls back to android:button below
               }
            }
         }

         // Also runs when buttonCompat named resource id 0, since drawableSet is then still false.
         if(!drawableSet && a.hasValue(StyleableRes.CompoundButton_android_button)) {
            resourceId = a.getResourceId(StyleableRes.CompoundButton_android_button, 0);
            if(resourceId != 0) {
               this.view.setButtonDrawable(CompatResources.getDrawable(this.view.getContext(), resourceId));
            }
         }

         if(a.hasValue(StyleableRes.CompoundButton_buttonTint)) {
            CompoundButtonSupport.setButtonTintList(this.view, a.getColorStateList(StyleableRes.CompoundButton_buttonTint));
         }

         if(a.hasValue(StyleableRes.CompoundButton_buttonTintMode)) {
            // Passes -1 as the default for a missing int and null as the fallback mode.
            CompoundButtonSupport.setButtonTintMode(this.view, TintModeParser.parseTintMode(a.getInt(StyleableRes.CompoundButton_buttonTintMode, -1), (PorterDuff.Mode)null));
         }
      } finally {
         // Recycled in finally so the attributes are released even if loading a drawable throws.
         a.recycle();
      }

   }

   public void setSupportButtonTintList(ColorStateList tint) {
      this.buttonTintList = tint;
      this.hasButtonTint = true;
      this.applyButtonTint();
   }

   public ColorStateList getSupportButtonTintList() {
      return this.buttonTintList;
   }

   public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
      this.buttonTintMode = tintMode;
      this.hasButtonTintMode = true;
      this.applyButtonTint();
   }

   public PorterDuff.Mode getSupportButtonTintMode() {
      return this.buttonTintMode;
   }

   public void applyButtonTint() {
      Drawable buttonDrawable = CompoundButtonSupport.getButtonDrawable(this.view);
      // Does nothing without a drawable or when neither tint value was ever set.
      if(buttonDrawable != null && (this.hasButtonTint || this.hasButtonTintMode)) {
         // mutate gives the drawable its own state, so tinting it does not change other users of
         // the same resource.
         buttonDrawable = DrawableSupport.wrap(buttonDrawable).mutate();
         if(this.hasButtonTint) {
            DrawableSupport.setTintList(buttonDrawable, this.buttonTintList);
         }

         if(this.hasButtonTintMode) {
            DrawableSupport.setTintMode(buttonDrawable, this.buttonTintMode);
         }

         if(buttonDrawable.isStateful()) {
            // The new drawable gets the view's current state, such as checked or pressed, so it
            // draws correctly at once.
            buttonDrawable.setState(this.view.getDrawableState());
         }

         this.view.setButtonDrawable(buttonDrawable);
      }

   }

   /**
    * Alternates: the first call sets the flag and reapplies the tint, the second clears it without
    * applying, the third applies again.
    */
   public void toggleSkipNextApply() {
      if(this.skipNextApply) {
         this.skipNextApply = false;
      } else {
         this.skipNextApply = true;
         this.applyButtonTint();
      }

   }

   /**
    * Below API 17 the button drawable's intrinsic width is added; for example 100 with a 32 wide
    * drawable gives 132. On newer versions the width is returned unchanged.
    */
   public int addButtonDrawableWidth(int width) {
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
         Drawable d = CompoundButtonSupport.getButtonDrawable(this.view);
         if(d != null) {
            width += d.getIntrinsicWidth();
         }
      }

      return width;
   }
}
