/*
 * Supplies the UI state, which is always the shared RootViewProvider.DEFAULT instance.
 */
package dispatch.digital.zoroandroid.provider;

import dispatch.digital.zoroandroid.ui.mvp.RootViewProvider;

public class UiStateProvider {

    public UiStateProvider() {

    }

    RootViewProvider getUiState() {
        return RootViewProvider.DEFAULT;
    }

}
