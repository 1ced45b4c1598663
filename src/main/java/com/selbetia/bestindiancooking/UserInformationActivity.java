/*
 * Shows the user information screen and makes one text view a tappable privacy policy link.
 */
package com.selbetia.bestindiancooking;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class UserInformationActivity  extends Activity{
	TextView bethenyinfo;
	public void onCreate(Bundle savedInstanceState) 
	    {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.userinformation_activity);
	    TextView textView = (TextView) findViewById(R.id.hyp);
        textView.setClickable(true);
        // Without LinkMovementMethod, the anchor from Html.fromHtml would look like a link but
        // would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "<a href='http://www.developer.example/Privacy_Policy_cooking.php'> Privacy policy </a>";
        textView.setText(Html.fromHtml(text));

	}
}
