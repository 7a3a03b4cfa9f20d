/*
 * Declares a Binder interface that carries a navigation notification made of two ints and three
 * strings.
 */
package app.aidl;

import android.os.IInterface;

public interface NavCallback extends IInterface {
    void notifyNavigation(int type, int code, String first, String second, String third);
}
