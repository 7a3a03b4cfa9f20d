/*
 * The theme hands back int background values for the selected and normal states.
 */
package unnamed;

/**
 * The backgrounds of the current theme.
 */
public interface ThemeResourceProvider {
    Theme getTheme();

    interface Theme {
        int getSelectedBackground();

        int getNormalBackground();
    }
}
