/*
 * Shows one mall venue whose details all arrive as Intent extras: name, address, amenity texts,
 * contact details, a map location and up to ten image names. onCreate copies the extras into
 * fields, fills the text views, loads an HTML page with the map frame into a WebView, and wires
 * buttons to the dialer, browser, email and share choosers and other pages. The quote form is
 * checked on the UI thread; only valid input reaches SendMail, which sends the composed text
 * through ConnectionClass in the background and restores the form and progress bar afterward.
 * RetrieveImageTask gathers the non-empty image names and only then attaches the pager adapter
 * that the next and previous buttons page through. Retry tests reachability and switches between
 * the main layout and the no-internet panel.
 */
package in.co.caldalix.venue_search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.co.caldalix.venue_search.Model.tbl_hall;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity whose fields are shared between the listeners set up in onCreate and the inner
 * AsyncTasks, so writes from one are seen by the others.
 */
public class Ui_vs_05_Mall_Notification extends AppCompatActivity {

	TextView Amenitites_heading, parking_facility,
			kitchen_facility, table_and_chair, extra_room_facility,
			no_of_rooms1, no_of_rooms2, Place_title, place_address, Place_spot,
			Locate_us_heading, Rate_venue_heading, Getaquote_heading,
			hall_heading, ac_text, capacity_text, rent_text, sound_system_text,
			stage_size_text, timing_text;
	Button next,previous, Find_Venue_button, Settings_button, Share_button, Get_a_quote_button, Submit,Rate_button, up_button;
	EditText Name, Phone, Email,Message, review_form;
	ImageView Call_button, Website_button, Email_button;
	NestedScrollView scrollview;
	ViewPager mViewPager;
	PagerAdapter mCustomPagerAdapter;
	
	
	ConnectionClass connectionClass;
	ProgressBar pLoading;
	
	public LinearLayout rMainLayout;
	public TextView txtNoInternet;
	public Button btnRetry;
	public RelativeLayout rInternetConnection;
	ArrayList<tbl_hall> venuehalldetails = new ArrayList<tbl_hall>();
	/**
	 * Filled by RetrieveImageTask and handed to the pager adapter in its onPostExecute.
	 */
	ArrayList<String> ImageList = new ArrayList<>();
	SharedPreferences sharedPreferences ;
	SharedPreferences.Editor editor;
	
	
	RelativeLayout NoDisplay;
	/**
	 * Each field takes the extra under a different key than its name suggests, e.g.
	 * parkingfacility holds "Timing" and noofrooms holds "Parking"; go by the keys read in
	 * onCreate when changing these.
	 */
	String LocationName, parkingfacility, kitchenfacility,tableandchair,extraroom,noofrooms, placeheading, address,website,mobile, gloc,email;
	String image1,image2,image3,image4,image5,image6,image7,image8,image9,image10;
	/**
	 * Set by the Submit listener; EmailContent is then read by SendMail on its background thread,
	 * which stores the server result in EmailResponse.
	 */
	String name, phone, mail, message, Category, EmailContent;
	Integer EmailResponse;
	Bitmap image;
	RecyclerView mRecyclerView;
	AppBarLayout apb;
	RecyclerView.Adapter mAdapter;
	LinearLayoutManager mLayoutManager;
	/**
	 * Exactly ten digits and nothing else, e.g. "9876543210" matches while "+919876543210" or
	 * "98765 43210" do not.
	 */
	String MobileNoCheck = "^[0-9]{10}$";
	WebView  mywebview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_vs_05);
		apb = (AppBarLayout) findViewById(R.id.appbarlayout1);
		apb.bringToFront();
		scrollview = (NestedScrollView) findViewById(R.id.nestedscrollview);
		sharedPreferences = getSharedPreferences("SharedValues", MODE_PRIVATE);
		editor = sharedPreferences.edit();
		mRecyclerView = (RecyclerView) findViewById(R.id.grid_view_hall_text);
		rInternetConnection = (RelativeLayout) findViewById(R.id.rInternetConnection);
		// Start with the main layout shown and the no-internet panel hidden; only
		// Retry.onPostExecute shows the panel.
		rInternetConnection.setVisibility(View.GONE);
		rMainLayout = (LinearLayout) findViewById(R.id.lMainLayout);
		rMainLayout.setVisibility(View.VISIBLE);
		txtNoInternet = (TextView) findViewById(R.id.txtNoInternet);
		NoDisplay = (RelativeLayout) findViewById(R.id.rNoDisplay);
		btnRetry = (Button) findViewById(R.id.btnRetry);
		
		pLoading = (ProgressBar) findViewById(R.id.pbbar);
		// Hidden until Submit, SendMail or Retry makes it visible.
		pLoading.setVisibility(View.GONE);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		
		mywebview = (WebView) findViewById(R.id.webView1);
		
		Intent myData = getIntent();
		// The launching Intent must carry extras, since getExtras() returns null when there are
		// none and every read below would throw; a missing key just yields null.
		LocationName = myData.getExtras().getString("LocationNotifyMall", null);
		parkingfacility = myData.getExtras().getString("Timing", null);
		kitchenfacility = myData.getExtras().getString("NStore", null);
		tableandchair = myData.getExtras().getString("Anchor", null);
		extraroom = myData.getExtras().getString("Multiplex", null);
		noofrooms = myData.getExtras().getString("Parking", null);
		placeheading = myData.getExtras().getString("MPlacename", null);
		address = myData.getExtras().getString("MAddress", null);
		website = myData.getExtras().getString("MWebsite", null);
		mobile = myData.getExtras().getString("MMobile", null);
		email = myData.getExtras().getString("MEmail", null);
		gloc = myData.getExtras().getString("MGLoc", null);
		
		image1 = myData.getExtras().getString("MImage1", null);
		image2 = myData.getExtras().getString("MImage2", null);
		image3 = myData.getExtras().getString("MImage3", null);
		image4= myData.getExtras().getString("MImage4", null);
		image5 = myData.getExtras().getString("MImage5", null);
		image6 = myData.getExtras().getString("MImage6", null);
		image7 = myData.getExtras().getString("MImage7", null);
		image8 = myData.getExtras().getString("MImage8", null);
		image9 = myData.getExtras().getString("MImage9", null);
		image10 = myData.getExtras().getString("MImage10", null);
		
		// Yields an empty string for a null or non-http(s) location, so the iframe below then gets
		// an empty src.
		String mapSrc = mapFrameSource(gloc);
		String wrap = "<html>\n"
	               + "<head>\n"
	               + "<title>Page Title</title>\n"
	               + "</head>\n"
	               + "<body>\n"
	               + "\n"
	               + "<iframe src=\""+mapSrc+"\" width=\"100%\" height=\"250\" frameborder=\"0\" style=\"border:0\" allowfullscreen></iframe>\n"
	               + "\n"
	               + "</body>\n"
	               + "</html>"; 

              // JavaScript is enabled for the embedded map frame.
              mywebview. getSettings().setJavaScriptEnabled(true);
	          // The page is passed inline as data with its MIME type and encoding.
	          mywebview.loadData(wrap, "text/html", "utf-8");
		
		next = (Button) findViewById(R.id.nxt);
		previous = (Button) findViewById(R.id.prvs);
		Call_button = (ImageView) findViewById(R.id.button01);
		Website_button = (ImageView) findViewById(R.id.button02);
		Email_button = (ImageView) findViewById(R.id.button03);

		Place_title = (TextView) findViewById(R.id.nametext);
		Place_title.setText(placeheading);

		place_address = (TextView) findViewById(R.id.addresstext);
		place_address.setText(address);

		Place_spot = (TextView) findViewById(R.id.placename);
		// String concatenation turns a missing LocationName into the text "null CITY".
		Place_spot.setText(LocationName +" CITY");

		Website_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://" + website);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		Call_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phoneNumber = mobile;
				// ACTION_DIAL opens the dialer with the number filled in and leaves placing the
				// call to the user.
				Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri
						.fromParts("tel", phoneNumber, null));
				startActivity(callIntent);
			}
		});

		Email_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent Email = new Intent(Intent.ACTION_SEND);
				Email.setData(Uri.parse("mailto:"));
				// Intent.setType clears data set earlier, so the mailto: Uri is dropped and the
				// chooser offers apps that accept text/plain; the recipient comes from
				// EXTRA_EMAIL.
				Email.setType("text/plain");
				Email.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
				Email.putExtra(Intent.EXTRA_SUBJECT, "Regarding Booking");
				Email.putExtra(Intent.EXTRA_TEXT, "Email message goes here");
				startActivity(Intent.createChooser(Email, "Send mail..."));
			}
		});

		btnRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap starts a new reachability check.
				new Ui_vs_05_Mall_Notification.Retry().execute("");
			}
		});

		Amenitites_heading = (TextView) findViewById(R.id.amenititeshad);
		parking_facility = (TextView) findViewById(R.id.parking);
		kitchen_facility = (TextView) findViewById(R.id.kitchenfacility);
		table_and_chair = (TextView) findViewById(R.id.tableandchair);
		extra_room_facility = (TextView) findViewById(R.id.extraroomfacility);
		no_of_rooms1 = (TextView) findViewById(R.id.noofrooms1);

		// These rows show the amenity extras read above; null extras leave the views empty.
		parking_facility.setText(parkingfacility);
		kitchen_facility.setText(kitchenfacility);
		table_and_chair.setText(tableandchair);
		extra_room_facility.setText(extraroom);
		no_of_rooms1.setText(noofrooms);

		Locate_us_heading = (TextView)findViewById(R.id.locateushead);
		Typeface locate_us_heading = Typeface.createFromAsset(getAssets(),
				"fonts/titilliumweb_regular.ttf");
		Locate_us_heading.setTypeface(locate_us_heading);
		Getaquote_heading = (TextView) findViewById(R.id.getaquotehead);
		Name = (EditText) findViewById(R.id.name);
		Email = (EditText) findViewById(R.id.email);
		Phone = (EditText) findViewById(R.id.phone);
		Message = (EditText) findViewById(R.id.Message);
		Submit = (Button) findViewById(R.id.submitbutton);
		Typeface getaquoteheading = Typeface.createFromAsset(getAssets(),
				"fonts/titilliumweb_regular.ttf");
		Getaquote_heading.setTypeface(getaquoteheading);
		Typeface Name_type = Typeface.createFromAsset(getAssets(),
				"fonts/titilliumWeb_light.ttf");
		Name.setTypeface(Name_type);
		Email.setTypeface(Name_type);
		Phone.setTypeface(Name_type);
		Message.setTypeface(Name_type);
		Typeface submit_font = Typeface.createFromAsset(getAssets(),
				"fonts/TitilliumWeb_semiBold.ttf");
		Submit.setTypeface(submit_font);

		Submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submit is disabled at once so repeated taps cannot start a second send; each
				// rejecting branch below re-enables it, and SendMail.onPostExecute does so after a
				// send.
				pLoading.setVisibility(View.VISIBLE);
				Submit.setEnabled(false);
				name = Name.getText().toString();
				phone = Phone.getText().toString();
				mail = Email.getText().toString();
				message = Message.getText().toString();
				// Checks run in order: any empty field, then email format, then phone; e.g. a
				// valid email with phone "12345" reaches the third branch and shows "Invalid
				// Number".
				if (name.isEmpty() || phone.isEmpty() || mail.isEmpty()
						|| message.isEmpty()) {
					pLoading.setVisibility(View.GONE);
					Submit.setEnabled(true);
					Toast.makeText(Ui_vs_05_Mall_Notification.this,
							"Fields Cannot Be Empty", Toast.LENGTH_SHORT).show();
				} else if (isValidEmail(mail) == false) {
					pLoading.setVisibility(View.GONE);
					Submit.setEnabled(true);
					Email.setError("Invalid Email");
				} else if (!(phone.matches(MobileNoCheck))) {
					pLoading.setVisibility(View.GONE);
					Submit.setEnabled(true);
					Toast.makeText(Ui_vs_05_Mall_Notification.this,
							"Invalid Number", Toast.LENGTH_LONG).show();
				} else {
					// For name "Ravi", phone "9876543210" this produces "Name : Ravi \n Phone :
					// 9876543210 \n Email : ..." with the same spacing as written here.
					EmailContent = "Name : " + name + " \n Phone : "
							+ phone + " \n Email : " + mail
							+ " \n Message : " + message + "  ";
					// SendMail reads EmailContent from the field and sends it to the venue's email
					// extra, not to the address typed into the form.
					new SendMail().execute("");
				}
			}
		});

		Find_Venue_button = (Button) findViewById(R.id.button011);
		Settings_button = (Button) findViewById(R.id.button022);
		Share_button = (Button) findViewById(R.id.button033);
		Get_a_quote_button = (Button) findViewById(R.id.button044);
		up_button = (Button) findViewById(R.id.button0444);
		Typeface Button_font = Typeface.createFromAsset(getAssets(),
				"fonts/raleway_regular.ttf");
		Find_Venue_button.setTypeface(Button_font);
		Settings_button.setTypeface(Button_font);
		Share_button.setTypeface(Button_font);
		Get_a_quote_button.setTypeface(Button_font);
		up_button.setTypeface(Button_font);

		Find_Venue_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						Find_the_venue_page.class);
				startActivity(i);
			}

		});

		Settings_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						Settings_page.class);
				startActivity(i);
			}
		});

		Get_a_quote_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						Get_a_Quote_page.class);
				startActivity(i);
			}
		});

		up_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// FOCUS_UP makes fullScroll jump to the top of the scroll view.
				scrollview.fullScroll(View.FOCUS_UP);
			}
		});

		Share_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String contentTitle = getResources().getString(
						R.string.shareapp_content);
				String contentDesc = getResources().getString(
						R.string.shareapp_linktext);
				// Any exception while starting the chooser is caught and ignored, so the tap then
				// has no visible effect.
				try {
					Intent waIntent = new Intent(Intent.ACTION_SEND);
					waIntent.setType("text/plain");
					waIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"Venue happening app");
					waIntent.putExtra(Intent.EXTRA_TEXT, contentTitle
							+ contentDesc);

					startActivity(Intent.createChooser(waIntent, "Choose one"));
				} catch (Exception e) {
				}
			}
		});

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// The title is cleared so the toolbar shows only the back arrow, which onSupportNavigateUp
		// handles.
		getSupportActionBar().setTitle(null);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
		getWindow().setBackgroundDrawableResource(R.color.white_color);

		Typeface title_font = Typeface.createFromAsset(getAssets(),
				"fonts/TitilliumWeb_semiBold.ttf");
		Place_title.setTypeface(title_font);

		Typeface place_font = Typeface.createFromAsset(getAssets(),
				"fonts/titilliumweb_regular.ttf");
		place_address.setTypeface(place_font);

		Typeface place_spot_font = Typeface.createFromAsset(getAssets(),
				"fonts/TitilliumWeb_semiBold.ttf");
		Place_spot.setTypeface(place_spot_font);
		
		mViewPager = (ViewPager) findViewById(R.id.pager);
		// The pager has no adapter until this task's onPostExecute runs.
		new RetrieveImageTask().execute("");

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getItem adds the offset to the current page; ViewPager clamps the target to the
				// adapter's range, so next on the last page stays there.
				mViewPager.setCurrentItem(getItem(+1), true);	

			}
		});
		
		previous.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(getItem(-1), true);	

			}
		});
	
		
		
	}



	
	/** Returns the map location as an HTML attribute value, or empty if it is not a web address **/
	private static String mapFrameSource(String location) {
		// Null returns early so trim() below is never called on null.
		if (location == null) {
			return "";
		}
		// The location is trimmed before parsing, so leading spaces do not hide the scheme; e.g. a
		// "geo:" value gives scheme "geo" and returns "".
		String scheme = Uri.parse(location.trim()).getScheme();
		if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
			return "";
		}
		// htmlEncode escapes quotes and angle brackets so the value stays inside the iframe's src
		// attribute.
		return TextUtils.htmlEncode(location.trim());
	}

	/** A method to check validity of email **/
	private boolean isValidEmail(String email) {  
        String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern p = Pattern.compile(EMAIL_REGEX);
        Matcher m = p.matcher(email);
        return m.matches();  
    }
	/**
	 * onPostExecute ignores the returned status and decides only by isSuccess.
	 */
	public class SendMail extends AsyncTask<String, String, String> {
		String status = "";

		Boolean isSuccess = false;

		@Override
		protected void onPreExecute() {
			pLoading.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(String r) {
			// On success the form is cleared and re-enabled.
			if (isSuccess) {
				Name.setText("");
				Phone.setText("");
				Email.setText("");
				Message.setText("");
				pLoading.setVisibility(View.GONE);
				Submit.setEnabled(true);
				Toast.makeText(Ui_vs_05_Mall_Notification.this,
						"Mail Sended Successfully", Toast.LENGTH_SHORT).show();
			} else {
				pLoading.setVisibility(View.GONE);
				Submit.setEnabled(true);
				// On failure the network is checked again only to choose which message to show.
				final ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
				if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
					Toast.makeText(Ui_vs_05_Mall_Notification.this,
							"Something Went Wrong. Try Again", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(Ui_vs_05_Mall_Notification.this,
							"Check Your Internet Connection.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... params) {
			try {
				final ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
				// Reset to 0 before each attempt so that, when offline, a result from an earlier
				// send is not read as success; only the value 1 counts.
				EmailResponse = 0;
				if (activeNetwork != null
						&& activeNetwork.isConnectedOrConnecting()) {

					connectionClass = new ConnectionClass(getApplicationContext());

					// The server result comes from ConnectionClass; the console print only echoes
					// it.
					EmailResponse = connectionClass.getEmailResponse(EmailContent,email);
					System.out.println(EmailResponse);
				}
				if (EmailResponse == 1) {
					isSuccess = true;
				}
			} catch (Exception ex) {
				isSuccess = false;
				status = "Exceptions";
			}
			return status;
		}
	}	
	
	@Override 
	public boolean onSupportNavigateUp() {
	    // The toolbar's up arrow acts like the back key; returning true marks the event as
	    // handled.
	    onBackPressed();
	    return true;
	  }
	/**
	 * Tests whether the network is reachable and switches between the main layout and the
	 * no-internet panel.
	 */
	public class Retry extends AsyncTask<String, String, String> {

		String status = "false";

		@Override
		protected void onPreExecute() {
			pLoading.setVisibility(View.VISIBLE);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String r) {
			
			// Nothing is touched if the Application is no longer available.
			if (getApplication() == null) {
			return;
			}
			
			
			pLoading.setVisibility(View.GONE);
			if (status.equals("true")) {

				// On success the no-internet panel is hidden and the main layout shown.
				rInternetConnection.setVisibility(View.GONE);
				rMainLayout.setVisibility(View.VISIBLE);
				pLoading.setVisibility(View.VISIBLE);

			} else {

				rInternetConnection.setVisibility(View.VISIBLE);
				txtNoInternet.setText("Reconnecting internet...");
				// The button text is blanked and, 500 ms later, "Retry" and the standard
				// no-internet message return, so "Reconnecting internet..." shows only briefly.
				btnRetry.setText("");

				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						btnRetry.setText("Retry");
						txtNoInternet.setText(R.string.no_internet);
					}

				}, 500);

			}

		}

		/**
		 * Reports "true" only when the GET to google.com returns HTTP 200 within the ten-second
		 * connect timeout. Any IOException leaves status as "false".
		 */
		@Override
		protected String doInBackground(String... params) {

			boolean success = false;

			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(
						"https://google.com").openConnection();
				// Only the connect phase is bounded here; no read timeout is set on this
				// connection.
				connection.setConnectTimeout(10000);
				connection.connect();
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)

					success = true;
				connection.disconnect();

			} catch (IOException e) {

				e.printStackTrace();

			}

			if (success)

				status = "true";

			return status;

		}

	}

	/**
	 * Started once from onCreate; ImageList is appended to without being cleared first, so the
	 * adapter sees exactly one pass over the extras.
	 */
	class RetrieveImageTask extends AsyncTask<String, String, String> {
		String ImageName, status = "";

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				Intent myData = getIntent();

				// Reads the keys MImage1 through MImage10 in order and skips null, empty and the
				// literal text "null"; e.g. if only MImage3 is "null", the list holds nine names
				// and later images move up one page.
				for (int i = 1; i <= 10; i++) {
					ImageName = myData.getExtras().getString("MImage" + String.valueOf(i),
							null);
					if (ImageName != null && !ImageName.equals("") && !ImageName.equals("null")) {
					
						ImageList.add(ImageName);
					}
				}

			} catch (Exception e) {
				// A failure here leaves whatever names were collected so far, and the adapter is
				// still built from them.
				e.printStackTrace();
			}
			return status;
		}

		/**
		 * The pager's adapter is assigned only here, once collection is done.
		 */
		@Override
		protected void onPostExecute(String r) {
			
			mCustomPagerAdapter = new Ui_vs_05_Image_adapter_Mall_Notification(Ui_vs_05_Mall_Notification.this,ImageList);
			mViewPager.setAdapter(mCustomPagerAdapter);
		}
	}
	
	private int getItem(int i)
	{
	// Current page plus the offset, e.g. page 2 with -1 gives 1; the result is not range-checked
	// here.
	return mViewPager.getCurrentItem() + i;
	}
}
