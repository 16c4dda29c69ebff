package dispatch.digital.zoroandroid.config;

import g.r;

/**
 * Each getter returns one r value; implementations decide where it comes from.
 */
public interface ThemeProvider {
    r getColorPrimary();

    r getColorSecondary();

    r getColorSurface();

    r getColorBackground();
}
