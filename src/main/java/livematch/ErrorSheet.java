package livematch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dreamxi.app.dreamteamexpert.cricinfo.R;

/** Bottom sheet telling that the match is not live. */
public class ErrorSheet extends y5.e_2 {
    @Override
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView message = new TextView(g());
        message.setText(R.string.match_not_live);
        return message;
    }
}
