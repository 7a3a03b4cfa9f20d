/*
 * A single getter; each implementer decides what text to return.
 */
package widget;

/**
 * A parent view that lends its hint to the editor inside it.
 */
public interface HintProvider {
    CharSequence getHint();
}
