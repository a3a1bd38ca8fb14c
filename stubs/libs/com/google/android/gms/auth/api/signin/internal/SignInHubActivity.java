// Stand-in for Google Sign-In's account screen (play-services-auth, left out: signing in needs Play
// services and Google's servers). Declared in the app's manifest.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the Google account's name and e-mail and gives back what was typed; Cancel (or back)
 * gives no result, as a dismissed account picker does.
 */
public class SignInHubActivity extends Activity {
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(title());
        // Platform ids, so that the start command finds them by name (text1, input, button1, button2);
        // not text2, which a library of the app also names.
        final EditText name = new EditText(this);
        name.setId(android.R.id.text1);
        name.setHint("Name");
        final EditText email = new EditText(this);
        email.setId(android.R.id.input);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button next = new Button(this);
        next.setId(android.R.id.button1);
        next.setText(nextLabel());
        next.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_NAME, name.getText().toString())
                    .putExtra(EXTRA_EMAIL, email.getText().toString()));
            finish();
        });
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finish());
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(title);
        screen.addView(name);
        screen.addView(email);
        screen.addView(next);
        screen.addView(cancel);
        setContentView(screen);
    }

    /** The heading and the go-on button's label; Facebook's stand-in shows this screen with its own. */
    protected String title() {
        return "Sign in with Google";
    }

    protected String nextLabel() {
        return "Next";
    }
}
