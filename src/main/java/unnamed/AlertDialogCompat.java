/*
 * Wraps an AlertController in an AppCompat dialog so the controller builds the content and sees
 * key events and title changes first. Builder collects settings into AlertParams under a themed
 * context, and create() builds the dialog, copies those params into its controller, then sets the
 * cancel, dismiss and key listeners. Both the dialog constructor and Builder pass the theme
 * through resolveDialogTheme, so a zero theme falls back to the current theme's alertDialogTheme.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog whose content and list view are owned by the alert controller field.
 */
public class AlertDialogCompat extends AppCompatDialog implements DialogInterface {
   /**
    * Created in the constructor with this dialog's window, so it can install content only once the
    * dialog exists.
    */
   public final AlertController alert;

   public AlertDialogCompat(Context context, int themeResId) {
      super(context, resolveDialogTheme(context, themeResId));
      this.alert = new AlertController(this.getContext(), this, this.getWindow());
   }

   /**
    * Bits 24 to 31 of resid are tested: 0 has top byte 0 and takes the attribute path, while
    * 0x01030000 has top byte 1 and is returned unchanged.
    */
   public static int resolveDialogTheme(Context context, int resid) {
      // a full resource id is used as is, otherwise the theme's alert dialog theme is taken
      if((resid >>> 24 & 255) >= 1) {
         return resid;
      } else {
         TypedValue outValue = new TypedValue();
         // The last argument resolves references, so resourceId holds the final theme id rather
         // than an attribute reference.
         context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
         return outValue.resourceId;
      }
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate so the window is ready before the controller fills it with
      // title, message, buttons or list.
      this.alert.installContent();
   }

   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // The controller gets the key first; only when it returns false does the default dialog
      // handling run.
      return this.alert.onKeyDown(keyCode, event)?true:super.onKeyDown(keyCode, event);
   }

   public boolean onKeyUp(int keyCode, KeyEvent event) {
      return this.alert.onKeyUp(keyCode, event)?true:super.onKeyUp(keyCode, event);
   }

   public void setTitle(CharSequence title) {
      // Updates both the window title and the controller's own title view, so the two stay in
      // step.
      super.setTitle(title);
      this.alert.setTitle(title);
   }

   public ListView getListView() {
      return this.alert.getListView();
   }

   public static class Builder {
      public final AlertController.AlertParams params;
      public final int themeResId;

      public Builder(Context context) {
         // The resolved id is a full resource id, so the two-argument constructor's second resolve
         // returns it unchanged.
         this(context, AlertDialogCompat.resolveDialogTheme(context, 0));
      }

      public Builder(Context context, int themeResId) {
         // Params get a context themed with the resolved dialog theme, so views inflated or styled
         // from it follow that theme.
         this.params = new AlertController.AlertParams(new ContextThemeWrapper(context, AlertDialogCompat.resolveDialogTheme(context, themeResId)));
         // Kept unresolved; create() passes it to the dialog constructor, which resolves it again.
         this.themeResId = themeResId;
      }

      public Context getContext() {
         return this.params.mContext;
      }

      public AlertDialogCompat.Builder setIcon(Drawable icon) {
         this.params.mIcon = icon;
         return this;
      }

      public AlertDialogCompat.Builder setMessage(CharSequence message) {
         this.params.mMessage = message;
         return this;
      }

      public AlertDialogCompat.Builder setView(View view) {
         this.params.mView = view;
         return this;
      }

      public AlertDialogCompat.Builder setOnKeyListener(OnKeyListener onKeyListener) {
         this.params.mOnKeyListener = onKeyListener;
         return this;
      }

      public AlertDialogCompat.Builder setAdapter(ListAdapter adapter, final OnClickListener listener) {
         this.params.mAdapter = adapter;
         this.params.mOnClickListener = listener;
         return this;
      }

      public AlertDialogCompat.Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem, final OnClickListener listener) {
         this.params.mAdapter = adapter;
         this.params.mOnClickListener = listener;
         this.params.mCheckedItem = checkedItem;
         // Marks the adapter as a single-choice list, with checkedItem as the initially checked
         // row.
         this.params.mIsSingleChoice = true;
         return this;
      }

      public AlertDialogCompat create() {
         AlertDialogCompat dialog = new AlertDialogCompat(this.params.mContext, this.themeResId);
         // Params are copied into the controller here, before onCreate, so installContent later
         // sees them.
         this.params.apply(dialog.alert);
         dialog.setCancelable(this.params.mCancelable);
         // A cancelable dialog is also made to cancel on outside touches; a non-cancelable one
         // keeps the default.
         if(this.params.mCancelable) {
            dialog.setCanceledOnTouchOutside(true);
         }

         dialog.setOnCancelListener(this.params.mOnCancelListener);
         dialog.setOnDismissListener(this.params.mOnDismissListener);
         // The key listener is set only when one was given.
         if(this.params.mOnKeyListener != null) {
            dialog.setOnKeyListener(this.params.mOnKeyListener);
         }

         return dialog;
      }
   }
}
