/*
 * Shows a dialog whose WebView opens Google Translate on the message passed in the fragment
 * arguments, translated into the user's language. onCreateView builds the query URL, loads it with
 * JavaScript enabled and plays a highlight animation until the page first becomes visible. The
 * WebViewClient then hides the progress bar and makes the dialog cancelable once loading finishes.
 * onCreateDialog strips the title bar and sets the window animation before the view is attached.
 */
package com.example.kostas.iqtaxi;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.github.clans.fab.FloatingActionButton;

import definitions.UserProfileHandler;

import java.io.UnsupportedEncodingException;

public class TranslateDialogFragment extends DialogFragment {
    FloatingActionButton closeButton;
    WebView webView;
    ProgressBar progressBar;
    View rootView;
    /**
     * Format string with two slots, the target language code first and then the percent-encoded
     * text; onCreateView overwrites this field with the filled-in URL, so it is built only once
     * per instance.
     */
    public String url = "https://translate.google.com/?sl=auto&tl=%s&text=%s&op=translate";
    public String lang;
    public boolean sdkSupport = false;
    public static String test="";


    @Override
    public void onStart() {
        super.onStart();


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.dialog_fragment_translate, container, false);

        webView=rootView.findViewById(R.id.translate_webview);
        progressBar=rootView.findViewById(R.id.translate_progress);

        lang= UserProfileHandler.user_language(getActivity());


         // The arguments must carry a "message" string; a missing one leaves msg null, and
         // getBytes then throws outside the catch, which only handles
         // UnsupportedEncodingException.
         String msg=  getArguments().getString("message");


        // percent-encode the UTF-8 bytes of the message for the query string
        String toTranslate = "";

        try {
            byte[] bytes = msg.getBytes("UTF-8");
            int len = bytes.length;
            for (int i = 0; i < len; i++) {
                // Formatter treats a negative byte as unsigned, so each byte becomes a space plus
                // two hex digits; for "é" the bytes C3 A9 give " C3 A9", which the replace below
                // turns into "%C3%A9".
                toTranslate += String.format(" %02X", bytes[i]);
            }
            toTranslate = toTranslate.replace(' ', '%');
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Only the part before the first underscore of the stored language is used, so "bg_BG"
        // gives tl=bg.
        url=String.format(url,lang.split("_",2)[0],toTranslate);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        final Animation animator=  AnimationUtils.loadAnimation(getActivity(), R.anim.highlight);

        webView.startAnimation(animator);



        webView.setWebViewClient(new WebViewClient() {

            // Returning true keeps the WebView from following any link the page navigates to; the
            // call only records whether the device runs Lollipop or later.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    sdkSupport=true;
                }

                return  true;
            }


                @Override
                public void onPageFinished(WebView view, String url)
                {
                    // Once loading ends, the spinner is hidden and the dialog becomes dismissible
                    // with the back key.
                    progressBar.setEnabled(false);
                    getDialog().setCancelable(true);
                    progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // Ends the highlight animation started in onCreateView as soon as the page's
                // content is first drawn.
                webView.clearAnimation();
            }
        });

        closeButton = rootView.findViewById(R.id.translate_closebutton);
        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                getDialog().dismiss();
            }
        });

        return rootView;


    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A window feature must be requested before the dialog's content is set, which is why this
        // happens here rather than in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_up_down_animation;
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);


    }
}
