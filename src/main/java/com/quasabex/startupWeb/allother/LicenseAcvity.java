/*
 * Shows the open-source notices: a Licenser built from a fixed list of library names, links and
 * license types renders an HTML page that is loaded into a WebView. The action bar's up button
 * returns through onBackPressed. A separate button opens a full-screen dialog with a transparent
 * background built from the media sources layout, which its own text view or a tap outside closes.
 */
package com.quasabex.startupWeb.allother;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.marcoscg.licenser.Library;
import com.marcoscg.licenser.License;
import com.marcoscg.licenser.Licenser;
import com.quasabex.startupWeb.R;

public class LicenseAcvity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.actvity_licenses);
        // Java assert statements run only when assertions are enabled, so this line does not check
        // the action bar in a normal run.
        assert getSupportActionBar()!=null;
        getSupportActionBar().setHomeButtonEnabled(true); //for back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is a fixed string, not a key looked up in localLanguageList.
        getSupportActionBar().setTitle("Licenses");
        // Looked up as a plain View, so the layout may use any view type for this button.
        View btnsources = findViewById(R.id.btnsources);
        btnsources.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A new dialog is built on every tap; nothing keeps a reference to it once it
                    // is dismissed.
                    final Dialog dialog = new Dialog(LicenseAcvity.this);
                    // Must come before setContentView, because Android rejects window feature
                    // requests once content has been set.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_media_sources);
                    // A transparent window background lets the dialog layout's own shapes and
                    // margins show through.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            Color.TRANSPARENT));
                    dialog.setCanceledOnTouchOutside(true);
                    // The only control wired in the dialog; tapping it dismisses the dialog.
                    TextView txtDialogRetryCancel = dialog.findViewById(R.id.txtDialogRetryCancel);

                    txtDialogRetryCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // Called after show() so that the window is stretched to fill the screen in
                    // both directions.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);



                } catch (Exception e) {
                    // Any exception while building the dialog is only printed, and no dialog
                    // appears.
                    e.printStackTrace();
                }
            }
        });
        // Each setLibrary call adds one entry with a name, a link and a License type, and the page
        // lists them in call order under the custom notice title; adding a library means adding
        // one more call to this chain.
        Licenser licenser = new Licenser()
                .setCustomNoticeTitle("Notices for files:")
                .setLibrary(new Library("Android Support Libraries", "https://developer.android.com/topic/libraries/support-library/index.html", License.APACHE))
                .setLibrary(new Library("Retrofit", "https://github.com/square/retrofit/blob/master/LICENSE.txt", License.APACHE))
                .setLibrary(new Library("Picasso", "https://github.com/square/picasso/blob/master/LICENSE.txt", License.APACHE))
                .setLibrary(new Library("Otto - An event bus by Square", "https://github.com/square/otto/blob/master/README.md", License.APACHE))
                .setLibrary(new Library("Android Image Slider", "https://github.com/daimajia/AndroidImageSlider/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Firebase", "https://github.com/firebase/FirebaseUI-Android/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("ZXing Android Embedded", "https://github.com/journeyapps/zxing-android-embedded/blob/master/COPYING", License.APACHE))
                .setLibrary(new Library("ZXing", "https://github.com/zxing/zxing/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("SDP - a scalable size unit", "https://github.com/intuit/sdp/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Universal Image Loader", "https://github.com/nostra13/Android-Universal-Image-Loader/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Android-SpinKit", "https://github.com/ybq/Android-SpinKit/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Compressor", "https://github.com/zetbaitsu/Compressor", License.APACHE))
                .setLibrary(new Library("ChipsLayoutManager", "https://github.com/BelooS/ChipsLayoutManager/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Material Ripple Layout", "https://github.com/balysv/material-ripple/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("CircleImageView", "https://github.com/hdodenhof/CircleImageView/blob/master/LICENSE.txt", License.APACHE))
                .setLibrary(new Library("Jsoup", "https://github.com/jhy/jsoup/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("RichLink-Preview", "https://github.com/PonnamKarthik/RichLinkPreview/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("FlipView", "https://github.com/emilsjolander/android-FlipView/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("HtmlTextView for Android", "https://github.com/PrivacyApps/html-textview/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Bungee", "https://github.com/Binary-Finery/Bungee/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("HashtagView", "https://github.com/greenfrvr/hashtag-view/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Toggle", "https://github.com/Angads25/android-toggle/blob/release/LICENSE", License.APACHE))
                .setLibrary(new Library("TedPermission", "https://github.com/ParkSangGwon/TedPermission", License.APACHE))
                .setLibrary(new Library("Libphonenumber", "https://github.com/googlei18n/libphonenumber/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("PRDownloader", "https://github.com/MindorksOpenSource/PRDownloader/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("ImageViewTouch","https://github.com/sephiroth74/ImageViewZoom/blob/master/LICENSE",License.MIT))
                .setLibrary(new Library("Inline-youtube-view","https://github.com/flipkart-incubator/android-inline-youtube-view/blob/master/LICENSE",License.APACHE))
                .setLibrary(new Library("Show/Hide Password","https://github.com/scottyab/showhidepasswordedittext/blob/master/LICENSE",License.APACHE))
                .setLibrary(new Library("Pinview","https://github.com/GoodieBag/Pinview/blob/master/LICENSE.txt",License.MIT))
                .setLibrary(new Library("Top Snackbar","https://github.com/AndreiD/TSnackBar",License.APACHE))
                .setLibrary(new Library("BubblePagerIndicator","https://github.com/shuhart/BubblePagerIndicator/blob/master/LICENSE",License.APACHE))
                .setLibrary(new Library("DiscreteSeekBar","https://github.com/AnderWeb/discreteSeekBar/blob/master/LICENSE",License.APACHE))
                .setLibrary(new Library("ImagePickerUtil","https://github.com/himangipatel/ImagePickerUtil",License.APACHE))
                .setLibrary(new Library("Android-pagecurl","https://github.com/harism/android-pagecurl/blob/master/LICENSE",License.APACHE))
                .setLibrary(new Library("Matisse","https://github.com/zhihu/Matisse/blob/master/LICENSE.txt",License.APACHE))
                .setLibrary(new Library("TouchImageView","https://github.com/MikeOrtiz/TouchImageView/blob/master/LICENSE",License.APACHE))
                .setLibrary(new Library("StickyScrollView","https://github.com/nitrico/StickyScrollView",License.APACHE))
                .setLibrary(new Library("Icon made by","https://www.flaticon.com/",License.APACHE))
                .setLibrary(new Library("RootBeer","https://github.com/scottyab/rootbeer/blob/master/LICENSE",License.APACHE))
                .setLibrary(new Library("FinestWebView","https://github.com/TheFinestArtist/FinestWebView-Android",License.MIT))
                .setLibrary(new Library("Pulsator4Droid","https://github.com/booncol/Pulsator4Droid/blob/master/LICENSE",License.MIT))
                .setLibrary(new Library("Licenser","https://github.com/marcoscgdev/Licenser", License.MIT))
                ;
        // The layout's WebView receives the rendered page in the same onCreate call, after the
        // whole library list has been built.
        WebView webView = findViewById(R.id.webView);
        // The charset goes in the MIME type and the encoding argument is null, so the HTML string
        // is loaded as plain text rather than base64.
        webView.loadData(licenser.getHTMLContent(), "text/html; charset=UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the action bar gives its up button, which
        // setDisplayHomeAsUpEnabled shows.
        if (item.getItemId() == android.R.id.home) //add click event back button
        {
            onBackPressed();
            return true;
        }else {
            // Other menu items go to the superclass, which returns its own result for them.
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

}
