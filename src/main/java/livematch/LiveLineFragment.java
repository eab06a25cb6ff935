/*
 * Keeps its url in the arguments Bundle rather than in a field, so the page survives re-creation.
 * The one-argument constructor stores the url, and onCreateView reads it back and builds a fresh
 * WebView in code each time.
 */
package livematch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Bottom sheet showing the live line: a WebView on the url it is given; a null url loads nothing. */
public class LiveLineFragment extends BottomSheetDialogFragment {
    /** For the sheet that the system re-creates: onCreateView takes the url from the arguments. */
    public LiveLineFragment() {}

    public LiveLineFragment(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the no-argument constructor was used
        // and no arguments were ever set.
        String url = requireArguments().getString("url");
        WebView webView = new WebView(getActivity());
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
