/*
 * Runs a drinking card game over a deck of cards numbered 1 to 52. getNextCard draws a random card
 * not yet in drawnCards, records it, and calls showCard to set the rank title, the rule text and
 * the card image. After the 52nd draw, deckFull switches the button to reshuffle, and the next
 * press clears the list and shows the card back. Tapping the image opens showLevelDialog with the
 * title and cardMessage last set. onCreate binds the views and starts the banner and interstitial
 * ad loads, and the new-game menu item resets the same state as a reshuffle.
 */
package com.garsalix.waterfallnow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends Activity {

	private int currentLevel;
	private ImageView cardImage;
	private TextView cardsPlayedText;
	private TextView levelText;
	/**
	 * Package-visible so DismissClickListener can dismiss it; null until showTip runs.
	 */
	PopupWindow tipPopup;
	TextView tipText;
	LinearLayout tipLayout;
	ViewGroup.LayoutParams tipLayoutParams;
	/**
	 * Number of the last drawn card, from 1 to 52.
	 */
	private int currentCard;
	/**
	 * Set once all 52 cards are drawn; it turns the next getNextCard call into a reset instead of
	 * a draw.
	 */
	private boolean deckFull;
	/**
	 * Package-visible so AdEventListener can re-enable it; its text switches between draw and
	 * reshuffle.
	 */
	Button nextLevelButton;
	/**
	 * Rule text shown by showLevelDialog; null until the first draw or reset.
	 */
	private String cardMessage;
	/**
	 * Card numbers drawn this round, in draw order. Its size is the played count, and getNextCard
	 * keeps it free of duplicates.
	 */
	private List<Integer> drawnCards = new ArrayList<Integer>();
	boolean active = true;
	/**
	 * Package-visible so AdEventListener can show it as soon as it loads.
	 */
	InterstitialAd interstitialAd;

	// called after each card draw, displays the proper card in the image area.
	private void showCard(int cardCount) {
		// The rank is cardCount % 13, so 13, 26, 39 and 52 hit case 0 and 1, 14, 27 and 40 hit
		// case 1. For example, card 27 gives 27 % 13 = 1 and image h01. Texts come from the default
		// shared preferences that Prefs edits, falling back to the string resource.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Each rank reads two preference keys, a title key and the same key with a trailing t for
		// the rule text. These are the 26 keys bound in Prefs. cardCount 0 also lands in case 0,
		// so a reset first sets the king texts, and its callers then overwrite them with the
		// start-level text.
		switch (cardCount % 13) {
		case 0:
			this.levelText.setText(prefs.getString("king", this
					.getString(R.string.king)));
			cardMessage = prefs.getString("kingt", this
					.getString(R.string.kingt));
			break;
		case 1:
			this.levelText.setText(prefs.getString("ace", this.getResources()
					.getString(R.string.ace)));
			cardMessage = prefs.getString("acet", this.getResources()
					.getString(R.string.acet));
			break;
		case 2:
			this.levelText.setText(prefs.getString("two", this.getResources()
					.getString(R.string.two)));
			cardMessage = prefs.getString("twot", this.getResources()
					.getString(R.string.twot));
			break;
		case 3:
			this.levelText.setText(prefs.getString("three", this.getResources()
					.getString(R.string.three)));
			cardMessage = prefs.getString("threet", this.getResources()
					.getString(R.string.threet));
			break;
		case 4:
			this.levelText.setText(prefs.getString("four", this.getResources()
					.getString(R.string.four)));
			cardMessage = prefs.getString("fourt", this.getResources()
					.getString(R.string.fourt));
			break;
		case 5:
			this.levelText.setText(prefs.getString("five", this.getResources()
					.getString(R.string.five)));
			cardMessage = prefs.getString("fivet", this.getResources()
					.getString(R.string.fivet));
			break;
		case 6:
			this.levelText.setText(prefs.getString("six", this.getResources()
					.getString(R.string.six)));
			cardMessage = prefs.getString("sixt", this.getResources()
					.getString(R.string.sixt));
			break;
		case 7:
			this.levelText.setText(prefs.getString("seven", this.getResources()
					.getString(R.string.seven)));
			cardMessage = prefs.getString("sevent", this.getResources()
					.getString(R.string.sevent));
			break;
		case 8:
			this.levelText.setText(prefs.getString("eight", this.getResources()
					.getString(R.string.eight)));
			cardMessage = prefs.getString("eightt", this.getResources()
					.getString(R.string.eightt));
			break;
		case 9:
			this.levelText.setText(prefs.getString("nine", this.getResources()
					.getString(R.string.nine)));
			cardMessage = prefs.getString("ninet", this.getResources()
					.getString(R.string.ninet));
			break;
		case 10:
			this.levelText.setText(prefs.getString("ten", this.getResources()
					.getString(R.string.ten)));
			cardMessage = prefs.getString("tent", this.getResources()
					.getString(R.string.tent));
			break;
		case 11:
			this.levelText.setText(prefs.getString("jack", this.getResources()
					.getString(R.string.jack)));
			cardMessage = prefs.getString("jackt", this.getResources()
					.getString(R.string.jackt));
			break;
		case 12:
			this.levelText.setText(prefs.getString("queen", this.getResources()
					.getString(R.string.queen)));
			cardMessage = prefs.getString("queent", this.getResources()
					.getString(R.string.queent));
			break;
		default:
			break;
		}

		// Matches the exact number: 1–13 use c images, 14–26 use d, 27–39 use h and 40–52 use s,
		// each with suffix 01–13. For example, 40 gives s01, and 40 % 13 = 1 gives the ace texts.
		// 0 shows the card back. Values outside 0..52 fall to default and leave the previous
		// image.
		switch (cardCount) {
		case 0:
			this.cardImage.setImageResource(R.drawable.eyeback);
			break;
		case 1:
			this.cardImage.setImageResource(R.drawable.c01);
			break;
		case 2:
			this.cardImage.setImageResource(R.drawable.c02);
			break;
		case 3:
			this.cardImage.setImageResource(R.drawable.c03);
			break;
		case 4:
			this.cardImage.setImageResource(R.drawable.c04);
			break;
		case 5:
			this.cardImage.setImageResource(R.drawable.c05);
			break;
		case 6:
			this.cardImage.setImageResource(R.drawable.c06);
			break;
		case 7:
			this.cardImage.setImageResource(R.drawable.c07);
			break;
		case 8:
			this.cardImage.setImageResource(R.drawable.c08);
			break;
		case 9:
			this.cardImage.setImageResource(R.drawable.c09);
			break;
		case 10:
			this.cardImage.setImageResource(R.drawable.c10);
			break;
		case 11:
			this.cardImage.setImageResource(R.drawable.c11);
			break;
		case 12:
			this.cardImage.setImageResource(R.drawable.c12);
			break;
		case 13:
			this.cardImage.setImageResource(R.drawable.c13);
			break;
		case 14:
			this.cardImage.setImageResource(R.drawable.d01);
			break;
		case 15:
			this.cardImage.setImageResource(R.drawable.d02);
			break;
		case 16:
			this.cardImage.setImageResource(R.drawable.d03);
			break;
		case 17:
			this.cardImage.setImageResource(R.drawable.d04);
			break;
		case 18:
			this.cardImage.setImageResource(R.drawable.d05);
			break;
		case 19:
			this.cardImage.setImageResource(R.drawable.d06);
			break;
		case 20:
			this.cardImage.setImageResource(R.drawable.d07);
			break;
		case 21:
			this.cardImage.setImageResource(R.drawable.d08);
			break;
		case 22:
			this.cardImage.setImageResource(R.drawable.d09);
			break;
		case 23:
			this.cardImage.setImageResource(R.drawable.d10);
			break;
		case 24:
			this.cardImage.setImageResource(R.drawable.d11);
			break;
		case 25:
			this.cardImage.setImageResource(R.drawable.d12);
			break;
		case 26:
			this.cardImage.setImageResource(R.drawable.d13);
			break;
		case 27:
			this.cardImage.setImageResource(R.drawable.h01);
			break;
		case 28:
			this.cardImage.setImageResource(R.drawable.h02);
			break;
		case 29:
			this.cardImage.setImageResource(R.drawable.h03);
			break;
		case 30:
			this.cardImage.setImageResource(R.drawable.h04);
			break;
		case 31:
			this.cardImage.setImageResource(R.drawable.h05);
			break;
		case 32:
			this.cardImage.setImageResource(R.drawable.h06);
			break;
		case 33:
			this.cardImage.setImageResource(R.drawable.h07);
			break;
		case 34:
			this.cardImage.setImageResource(R.drawable.h08);
			break;
		case 35:
			this.cardImage.setImageResource(R.drawable.h09);
			break;
		case 36:
			this.cardImage.setImageResource(R.drawable.h10);
			break;
		case 37:
			this.cardImage.setImageResource(R.drawable.h11);
			break;
		case 38:
			this.cardImage.setImageResource(R.drawable.h12);
			break;
		case 39:
			this.cardImage.setImageResource(R.drawable.h13);
			break;
		case 40:
			this.cardImage.setImageResource(R.drawable.s01);
			break;
		case 41:
			this.cardImage.setImageResource(R.drawable.s02);
			break;
		case 42:
			this.cardImage.setImageResource(R.drawable.s03);
			break;
		case 43:
			this.cardImage.setImageResource(R.drawable.s04);
			break;
		case 44:
			this.cardImage.setImageResource(R.drawable.s05);
			break;
		case 45:
			this.cardImage.setImageResource(R.drawable.s06);
			break;
		case 46:
			this.cardImage.setImageResource(R.drawable.s07);
			break;
		case 47:
			this.cardImage.setImageResource(R.drawable.s08);
			break;
		case 48:
			this.cardImage.setImageResource(R.drawable.s09);
			break;
		case 49:
			this.cardImage.setImageResource(R.drawable.s10);
			break;
		case 50:
			this.cardImage.setImageResource(R.drawable.s11);
			break;
		case 51:
			this.cardImage.setImageResource(R.drawable.s12);
			break;
		case 52:
			this.cardImage.setImageResource(R.drawable.s13);
			break;
		default:
			break;
		}
		Log.d("set image", " " + cardCount);
	}

	/**
	 * Builds the interstitial with its unit id from a string resource and an AdEventListener. It
	 * does not load it; loadAdRequest does.
	 */
	private InterstitialAd createInterstitialAd() {
		InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		interstitialAd.setAdListener(new AdEventListener(this));
		return interstitialAd;
	}

	/**
	 * Needs interstitialAd to be set already, so onCreate calls it after createInterstitialAd.
	 * Each call, at startup and on a new game, requests a fresh ad that AdEventListener shows as
	 * soon as it loads.
	 */
	private void loadAdRequest() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"YOUR_TEST_DEVICE_ID").build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Called by AdEventListener when an ad closes; the body is empty, so game state stays as it
	 * was.
	 */
	final void onAdClosed() {

	}

	// pops up the dialog specifying house rules
	public void showLevelDialog() {
		// The title is read from the text on screen, so the dialog matches the last card shown or
		// the start text. Back or a touch outside closes it.
		AlertDialog ld = new AlertDialog.Builder(MainActivity.this).create();
		ld.setTitle(this.levelText.getText());
		ld.setCancelable(true);
		ld.setCanceledOnTouchOutside(true);
		ld.setMessage(this.cardMessage);
		ld.show();
	}

	// draws a random card not played yet, or resets once the whole deck is played.
	public void getNextCard(View v) {
		boolean cardUsed;
		// A new generator on each call. nextInt(52) yields 0..51, and the +1 below shifts that to
		// card numbers 1..52.
		SecureRandom sr = new SecureRandom();

		Log.d("waterfall", "draw card " + drawnCards.size());

		// Reached only on the press after the 52nd draw. The list is replaced, the button goes
		// back to draw, and the card back and start text are shown.
		if (this.deckFull) {
			drawnCards = new ArrayList<Integer>();
			deckFull = false;
			this.nextLevelButton.setText(R.string.draw);
			showCard(0);
			cardsPlayedText.setText("Cards played: " + drawnCards.size());
			this.levelText.setText(R.string.start_level);
			this.cardMessage = this.getString(R.string.start_level);
		} else {
			// Rejection sampling: pick a number and retry if it is already in drawnCards. The loop
			// ends because the deckFull reset runs before a 53rd draw, so at least one card is
			// always free. Retries grow as the deck empties: with 51 drawn, each try finds the
			// last card with chance 1/52, so about 52 tries on average.
			while (true) {
				currentCard = sr.nextInt(52) + 1;

				cardUsed = false;

				// is this a new card?
				Iterator<Integer> iter = drawnCards.iterator();
				// currentCard is autoboxed and compared by value with equals. The scan does not
				// stop at the first match, but the outcome is the same.
				while (iter.hasNext()) {
					if (iter.next().equals(currentCard)) {
						cardUsed = true;
					}
				}
				if (cardUsed) {
					// try another card!
				} else {
					// new card draw it!
					drawnCards.add(currentCard);
					break;
				}
			}
			// The 52nd card still gets shown below; only the next press resets.
			if (drawnCards.size() == 52) {
				deckFull = true;
				this.nextLevelButton.setText(R.string.reshuffle);
			}

			Log.d("waterfall", "draw card " + drawnCards.size() + "card#: "
					+ currentCard);
			showCard(currentCard);
			this.cardsPlayedText.setText("Cards Played: " + drawnCards.size());
		}
	}

	/**
	 * The layout must be set before any findViewById. nextLevelButton is bound before the ads
	 * start because a failed interstitial load re-enables it. No card is shown here, so the level
	 * text keeps its layout value.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waterfall);
		cardsPlayedText = findViewById(R.id.cardsPlayed);
		setTitle(getString(R.string.app_name));
		Log.d("clicked on card", "click");
		nextLevelButton = findViewById(R.id.next_level_button);

		this.cardImage = findViewById(R.id.imageView);
		this.cardImage.setOnClickListener(new CardClickListener(this));

		this.levelText = findViewById(R.id.level);
		this.currentLevel = 1;

		// The banner ad loads separately from the interstitial and has no listener here.
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"YOUR_TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
		interstitialAd = createInterstitialAd();
		this.loadAdRequest();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_waterfall, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Settings opens Prefs, where the texts that showCard reads are edited. About builds an
		// AboutDialog, which also sets the static context its resource reader uses.
		switch (item.getItemId()) {
		case R.id.action_settings:
			startActivity(new Intent(this, Prefs.class));
			return true;
		// Resets the same state as the deckFull branch of getNextCard and also requests a new
		// interstitial ad.
		case R.id.action_new_game:
			drawnCards = new ArrayList<Integer>();
			deckFull = false;
			this.loadAdRequest();
			showCard(0);
			this.nextLevelButton.setText(R.string.draw);
			this.levelText.setText(R.string.start_level);
			this.cardMessage = this.getString(R.string.start_level);
			this.cardsPlayedText.setText("Cards played: " + drawnCards.size());
			return true;
		// Consumed with no action.
		case R.id.action_players:
			return true;
		case R.id.action_about:
			AboutDialog aboutDialog = new AboutDialog(this);
			aboutDialog.setTitle("about this app");
			aboutDialog.show();
			return true;
		default:
			// If we got here, the user's action was not recognized.
			// Invoke the superclass to handle it.
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Only builds the popup and its content; nothing here displays it. Each call replaces
	 * tipPopup, so DismissClickListener closes the most recent one.
	 */
	public void showTip() {
		this.tipPopup = new PopupWindow(this);
		tipLayout = new LinearLayout(this);
		tipLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tipLayout.setOrientation(LinearLayout.VERTICAL);
		tipText = new TextView(this);
		tipText.setText("Waterfall! Everyone must drink");
		// The text and the Dismiss button share one wrap-content LayoutParams and are stacked
		// vertically.
		tipLayout.addView(tipText, this.tipLayoutParams);
		tipPopup.setContentView(tipLayout);
		Button dismissTip = new Button(getApplicationContext());
		dismissTip.setText("Dismiss");
		dismissTip.setBackgroundColor(Color.CYAN);
		dismissTip.setOnClickListener(new DismissClickListener(this));
		tipLayout.addView(dismissTip, this.tipLayoutParams);
	}

}
