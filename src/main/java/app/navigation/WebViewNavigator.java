package app.navigation;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.netprotect.licenses.presentation.feature.customWebview.CustomWebViewActivity;

/**
 * Navigator to handle opening of custom WebView.
 */
public final class WebViewNavigator implements Navigator {
    private final AppCompatActivity context;

    public WebViewNavigator(AppCompatActivity context) {
        this.context = context;
    }

    /**
     * Opens app's custom WebView
     *
     * @param url Url to open.
     */
    @Override
    public void openUrl(String url) {
        Intent intent = new Intent(context, CustomWebViewActivity.class);
        // The receiving activity must read the URL under this same extra key.
        intent.putExtra("REQUEST_URL_KEY", url);
        // Started from the given activity, so the new screen joins that activity's task.
        context.startActivity(intent);
    }
}
