package livematch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/** Bottom sheet showing the live line: a WebView on the url it is given; a null url loads nothing. */
public class LiveLineFragment extends y5.e_2 {
    /** For the sheet that the system re-creates: P takes the url from the arguments. */
    public LiveLineFragment() {}

    public LiveLineFragment(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String url = requireArguments().getString("url");
        WebView webView = new WebView(g());
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
