/*
 * Runs the checkout screen for a card print order: it shows the pickup store, the user's details
 * and a card preview, lets the user change the quantity and apply a coupon, and then opens the
 * upload screen. State is shared through the WAGCheckoutContext singleton (prices, coupon, user,
 * store and product details) and through Global (card type, theme and preview bitmap). onCreate
 * reads the base prices, and onResume fills the store and user fields, fetching product details
 * first if none are stored. The quantity buttons recompute the total and, once a coupon has
 * succeeded, validate it again through CouponTask. btnOrder checks the user details, the terms
 * checkbox and connectivity, then either opens the upload screen directly or runs
 * FinalCouponCheck, which waits for an unapplied coupon to be validated.
 */
package galvaren.com.photocardAndroid.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.appevents.AppEventsConstants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.controllers.apicalls.WAGCouponValidator;
import galvaren.com.photocardAndroid.controllers.apicalls.WAGProductListFetcher;
import galvaren.com.photocardAndroid.controllers.helpers.ImageUtils;
import galvaren.com.photocardAndroid.controllers.helpers.Utils;
import galvaren.com.photocardAndroid.models.CouponBean;
import galvaren.com.photocardAndroid.models.Price;
import galvaren.com.photocardAndroid.models.ThemeItem;
import galvaren.com.photocardAndroid.models.UserInfoBean;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;
import galvaren.com.photocardAndroid.models.WAGProductDetails;
import galvaren.com.photocardAndroid.models.WAGStoreDetails;
import galvaren.com.photocardAndroid.ui.PriceAdapter;
import galvaren.com.photocardAndroid.ui.TouchZoomDragDropListener;

public class CheckoutActivity extends BaseActivity
{
    private static final String GA_SCREEN_NAME = "Checkout Screen";
	private static final String PRICE_FORMAT = "%.2f";
	private CoordinatorLayout coordinatorLayout;
    private EditText etCoupon;
    /**
     * Kept between 1 and Constants.MAX_QUANTITY_5x7 by buttonAdd and buttonSubtract, and copied
     * into the checkout context before each coupon check and before ordering.
     */
    private int quantityOfProduct = 1;
    /**
     * Set in setTextFields from the stored user; while false, isEverythingValid sends the user to
     * UserDetails instead of letting the order continue.
     */
    private boolean validUserDetails = false;
    /**
     * Becomes true after the first successful coupon and is never cleared here, so every later
     * quantity change validates the coupon again.
     */
    private boolean couponAdded = false;
    private boolean reSyncNeeded = false;
    private String couponCode = "";
    private double pricePerProduct;
    private TextView quantityTv, err, total;
    /**
     * Current order total shown on screen; quantity times the unit price, minus the coupon
     * discount once one has been applied.
     */
    private double price = 0.0;
    /**
     * Unlike couponAdded, this is reset to false when a validation fails; btnOrder and
     * FinalCouponCheck use it to decide whether to go on to the upload screen.
     */
    private boolean couponApplied = false;
    /**
     * Set by setTextFields from the card type; it limits coupon entry on flat cards to orders of
     * two or more.
     */
    private boolean isFlat = false;
    private ScrollView scrollView;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView(R.layout.activity_checkout_page);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Button sub = (Button) findViewById(R.id.btnSubtraction);
        Button add = (Button) findViewById(R.id.btnAddition);

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        ViewCompat.setBackgroundTintList(sub, ColorStateList.valueOf(0xFF3EA1B6));
        ViewCompat.setBackgroundTintList(add, ColorStateList.valueOf(0xFF3EA1B6));

        // Both values come from the shared checkout context, so the starting total does not depend
        // on the quantity field, which always starts at 1 here.
        price = WAGCheckoutContext.getInstance().getPriceExcludingDiscount();
        pricePerProduct = WAGCheckoutContext.getInstance().getPriceOfOne();

        initUI();
        // Runs after initUI because it writes into etCoupon, which initUI looks up.
        autoFillCoupon();
    }

    /**
     * Opens a dialog with a fixed pricing table built from literal strings; nothing in it is read
     * back by the price calculation.
     */
    public void buyMore(View v)
    {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog);
        dialog.setTitle(getString(R.string.pricing));


        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.rv);

        rv.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rv.setLayoutManager(layoutManager);

        ArrayList<Price> list = new ArrayList<> ();

        list.add(new Price("1","$4.19","$4.19"));
        list.add(new Price("2","$3.00","$5.99"));
        list.add(new Price("6","$2.50","$14.99"));
        list.add(new Price("10","$2.00","$19.99"));
        list.add(new Price("20","$1.00","$20.00"));

        PriceAdapter priceAdapter = new PriceAdapter(list, this);

        rv.setAdapter(priceAdapter);

        dialog.show();
        Button declineButton = (Button) dialog.findViewById(R.id.dismiss);
        // if decline button is clicked, close the custom dialog
        declineButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Close dialog
                dialog.dismiss();
            }
        });

    }

    private void initUI()
    {
        quantityTv = (TextView) findViewById(R.id.txtQty);
        total      = (TextView) findViewById (R.id.txtTotal);
        etCoupon   = (EditText) findViewById(R.id.etCoupon);
        err = (TextView)findViewById(R.id.errChecker);

        // The send action is handled by the editor listener registered in onResume, which starts
        // coupon validation.
        etCoupon.setImeOptions (EditorInfo.IME_ACTION_SEND);
        updateUI ();
    }

    /**
     * Get the previously used coupon to prevent the user from needing to reinput it.
     * The coupon is removed from the checkout context once it has been prefilled.
     */
    private void autoFillCoupon()
    {
        // Clearing the stored coupon after copying its code means the next CouponTask finds no
        // coupon in the context and builds a new one from the field's text.
        if (WAGCheckoutContext.getInstance().getCoupon() != null)
        {
            etCoupon.setText(WAGCheckoutContext.getInstance().getCoupon().getCode());
            WAGCheckoutContext.getInstance().removeCoupon();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        // Toolbar up navigation behaves like the back key; any other item goes to the superclass
        // handler.
        boolean retVal;
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            retVal = true;
        }
        else
        {
            retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs every time the screen resumes, but starts a fetch only when the checkout context
        // has no product details.
        checkProductList();

        findViewById(R.id.btnOrder).setEnabled (true);

        // Each resume looks the view up again and registers a new listener; the listener hides the
        // error text whenever that view's layout changes.
        err = (TextView)findViewById(R.id.errChecker);
        err.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                CheckoutActivity.this.err.setVisibility(TextView.INVISIBLE);
            }
        });

        etCoupon.setOnEditorActionListener (new TextView.OnEditorActionListener () {
            @Override
            public boolean onEditorAction (TextView v, int actionId, KeyEvent event)
            {
                // The action is always consumed (returns true), but the keyboard is hidden and the
                // coupon checked only when the connectivity check passes.
                if (Utils.internetCheckWithErrorToast(getApplicationContext()))
                {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etCoupon.getWindowToken(), 0);
                    new CouponTask().execute();
                }

                return true;
            }
        });

        // The user is loaded into the checkout context before setTextFields reads it back, so
        // details saved on the UserDetails screen show up when the user returns here.
        getStoredUserInfo();
        setTextFields();


    }

    private void checkProductList()
    {
        if (WAGCheckoutContext.getInstance().getProductDetails() == null)
        {
            new AsyncTask<Void, Boolean, Boolean>()
            {
                @Override
                protected Boolean doInBackground(Void... voids)
                {
                    // The fetched list is indexed directly with the 5x7 card index, and the chosen
                    // entry is stored even when it is null.
                    WAGProductDetails product = new WAGProductListFetcher().getProductList(Constants.PRODUCT_GROUP_ID)[Constants.PHOTO_CARD_5x7_PRODUCT_INDEX];
                    WAGCheckoutContext.getInstance().setProductDetails(product);

                    return (product != null);
                }

                @Override
                protected void onPostExecute(Boolean success)
                {
                    super.onPostExecute(success);
                    // With no product details the order cannot continue, so the user is told and
                    // sent to MyActivity.
                    if (!success)
                    {
                        Constants.showToast(getApplicationContext(), getString(R.string.error_checkout_wag));
                        startActivity(new Intent(CheckoutActivity.this, MyActivity.class));
                    }
                }
            }.execute();
        }
    }

    public void btnChange(View v)
    {
        Intent intent = new Intent(this, UserDetails.class);
        startActivity(intent);
    }

    /**
     * Total text is the label followed by the price to two decimals; for example 12.5 prints as
     * "12.50".
     */
    private void updateUI()
    {
        quantityTv.setText("" + quantityOfProduct);

        String s = getString(R.string.checkout_total) + String.format(PRICE_FORMAT, price);
        total.setText(s);
    }

    public void buttonAdd (View v)
    {



        // Increments are capped at the maximum, but the price and coupon check below still run
        // when the cap is reached.
        if (quantityOfProduct < Constants.MAX_QUANTITY_5x7) quantityOfProduct++;

        // Flat cards start with the coupon field disabled; it is enabled only when the count first
        // reaches 2. buttonSubtract disables it again at 1.
        if( quantityOfProduct == 2 && isFlat) toggleCoupon(true);

        // The total is recomputed from the unit price before any discount; for example 3 × 4.19 =
        // 12.57. CouponTask then subtracts the discount again.
        price = pricePerProduct * quantityOfProduct;
        updateUI();
        if( couponAdded ) new CouponTask().execute(); //this only tries to reapply a coupon if user is changing the quantity and has already applied one

    }

    public void buttonSubtract (View v)
    {
        // The quantity never drops below 1; tapping at 1 still recomputes the price and checks the
        // coupon again.
        if (quantityOfProduct > 1) quantityOfProduct--;
        if( quantityOfProduct == 1 && isFlat) toggleCoupon(false);

        price = pricePerProduct*quantityOfProduct;
        updateUI();
        if( couponAdded ) new CouponTask().execute();  //this only tries to reapply a coupon if user is changing the quantity and has already applied one

    }

    private void toggleCoupon( boolean state )
    {
        // When disabled, the hint shows the coupon error text instead of the normal prompt.
        etCoupon.setHint( state ? R.string.checkout_coupon_hint : R.string.checkout_coupon_error );
        etCoupon.setEnabled( state );
    }


    private void getStoredUserInfo()
    {
        UserInfoBean user = TouchZoomDragDropListener.UserDataStorage.getUserInfo(getApplicationContext());
        if (user != null)
        {
            WAGCheckoutContext.getInstance().setUser(user);
        }
    }

    /**
     * Returns true only when the user details are complete, the terms are accepted and the device
     * is online. In the first two failing cases it opens UserDetails or the terms dialog instead.
     */
    private boolean isEverythingValid()
    {
        boolean retVal = false;

        if (!validUserDetails)
        {
            Intent userIntent = new Intent(this, UserDetails.class);
            startActivity(userIntent);
        }
        else
        {
            final CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox);
            // A null checkbox counts as accepted, so only a checkbox that is present and unticked
            // blocks the order.
            if (checkBox != null && !checkBox.isChecked())
            {
                AlertDialog alert = new AlertDialog.Builder(this)
                        .setMessage(R.string.message_accept_tac_dialog)
                        .setPositiveButton(R.string.btn_agree, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                dialogInterface.dismiss();
                                checkBox.setChecked(true);
                                // Agreeing ticks the box and calls btnOrder again, so the order
                                // continues without a second tap.
                                btnOrder(findViewById(R.id.btnOrder));
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                dialogInterface.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .create();
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
            else
            {
                retVal = Utils.internetCheckWithErrorToast(this);
            }
        }

        return retVal;
    }

    /**
     * This is called to start the checkout process and do all the verification necessary, including
     * with WAG, that all information is filled out correctly before moving to the next screen.
     */
    public void btnOrder (View v)
    {
        // Everything between these two lines runs synchronously, so the button is always
        // re-enabled before the method returns, whether or not validation passed.
        v.setEnabled( false );

        if (isEverythingValid()) // checks user details, terms acceptance and connectivity
        {
            WAGCheckoutContext.getInstance().setQuantityOfProduct(quantityOfProduct);

            // An applied coupon or an empty field needs no further check. Text that was typed but
            // never applied goes through FinalCouponCheck, which opens the upload screen only if
            // the coupon succeeds.
            if (couponApplied || etCoupon.getText().toString().trim().isEmpty())
            {
                Intent intent = new Intent(this, UploadActivity.class);
                startActivity(intent);
            }
            else
            {
                new FinalCouponCheck().execute();
            }

            // Both add-to-cart events are logged as soon as validation passes, before the coupon
            // outcome is known, using the price at that moment.
            logFirebaseAddToCartEvent();
            logFacebookAddToCartEvent();
        }

        v.setEnabled( true );
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected String getScreenName()
    {
        return GA_SCREEN_NAME;
    }

    /**
     * Turns the literal words "terms" and "privacy policy" in the checkbox label into links. Each
     * transform filter replaces the matched text with a fixed URL from Constants.
     */
    private void makeHyperlinksTC()
    {
        CheckBox terms = (CheckBox) findViewById(R.id.checkBox);
        // Linkify uses this as the prefix it adds to a returned URL when the URL does not already
        // start with it.
        String scheme = "http://";
        Linkify.MatchFilter matchFilter = new Linkify.MatchFilter()
        {
            @Override
            public boolean acceptMatch(CharSequence s, int start, int end) { return true; }
        };

        Linkify.TransformFilter transformFilter = new Linkify.TransformFilter()
        {
            @Override
            public String transformUrl(Matcher match, String url)
            {
                return Constants.TnC_URL;
            }
        };
        Linkify.addLinks(terms, Pattern.compile("terms"), scheme, matchFilter, transformFilter);

        matchFilter = new Linkify.MatchFilter()
        {
            @Override
            public boolean acceptMatch(CharSequence s, int start, int end) { return true; }
        };

        transformFilter = new Linkify.TransformFilter()
        {
            @Override
            public String transformUrl(Matcher match, String url)
            {
                return Constants.PRIVACY_POLICY_URL;
            }
        };
        Linkify.addLinks(terms, Pattern.compile("privacy policy"), scheme, matchFilter, transformFilter);
    }

    public void setTextFields ()
    {
        TextView txtAddressPt1 = (TextView) findViewById (R.id.txtAddressPt1);
        TextView txtAddressPt2 = (TextView) findViewById (R.id.txtAddressPt2);
        TextView txtTimeReady = (TextView) findViewById (R.id.txtTimeReady);
        TextView txtPrintNumber = (TextView) findViewById (R.id.txtPrintNumber);
        TextView txtUserName = (TextView) findViewById(R.id.userName);
        TextView txtUserEmail = (TextView) findViewById(R.id.userEmail);
        TextView txtWalgreens = (TextView) findViewById(R.id.txtWalgreens);

        UserInfoBean userInfoBean = WAGCheckoutContext.getInstance().getUser();
        String name = "";
        String phone = "";
        String email = "";

        if(userInfoBean != null)
        {
            name = userInfoBean.getFirstName() + " " + userInfoBean.getLastName();
            phone = userInfoBean.getPhoneNumber();
            email = userInfoBean.getEmail();
        }

        // The name is built as first + " " + last, so " " means both parts were empty and the
        // field is left unchanged.
        if(!name.equals(" ")) txtUserName.setText (name);
        if(!email.isEmpty()) txtUserEmail.setText (email);

        // Checks the trimmed name, so a name made only of spaces counts as missing; phone and
        // email only have to be non-empty.
        validUserDetails = !name.trim().isEmpty() && !phone.isEmpty() && !email.isEmpty();

        makeHyperlinksTC();

        WAGStoreDetails store = WAGCheckoutContext.getInstance().getStoreDetails();

        txtAddressPt1.setText (store.getAddress());

        String storeType = store.getType();
        // Only the types "WAG" and "DR" set a brand label and colour; any other type leaves the
        // view as it is in the layout.
        if (storeType.equals("WAG"))
        {
            txtWalgreens.setText("Walgreens");
            txtWalgreens.setTextColor(Color.parseColor("#DC323A"));
        }
        else if (storeType.equals ("DR"))
        {
            txtWalgreens.setText ("Duane Reade");
            txtWalgreens.setTextColor(Color.parseColor("#000000"));
        }

        txtAddressPt2.setText (store.getCity() + ", " + store.getState() + " " + store.getZip());

        // Drops the first 11 characters of the store's estimated time and shows the rest under the
        // pickup label.
        txtTimeReady.setText (getString(R.string.store_pickup_at) + "\n" + store.getEstimated().substring(11,store.getEstimated().length()));

        txtPrintNumber.setText(getString(R.string.quantity_of_cards));

        ImageView cardTypeImage = (ImageView) findViewById(R.id.cardTypeImage);

        switch (Global.getInstance().getCardType())
        {
            case FLAT:
            {
                txtPrintNumber.setText(getString(R.string.flat_card_text));
                Picasso.with(this).load(ImageUtils.getOutsideImage()).fit().centerInside().placeholder(R.drawable.flat_card).into(cardTypeImage);
                findViewById(R.id.buyMore).setVisibility(View.VISIBLE);
                // Flat cards always start with the coupon field disabled; buttonAdd enables it at
                // a quantity of two.
                toggleCoupon(false);
                isFlat = true;
                break;
            }

            case FOLDED:
            {
                txtPrintNumber.setText(getString(R.string.folded_card_text));
                Global globalInstance = Global.getInstance();
                Bitmap cardPreviewBitmap = globalInstance.getCardPreview();
                // A portrait theme uses the portrait frame. Anything else uses the landscape frame,
                // with the preview rotated 90 degrees to fit it.
                if(globalInstance.getSelectedThemeItem().getOrientation() == ThemeItem.PORTRAIT)
                {
                    Picasso.with(this).load(R.drawable.preview_folded_card_portrait).fit().centerInside().into(cardTypeImage);

                    if(cardPreviewBitmap != null)
                    {
                        ImageView cardPreviewImageView = (ImageView) findViewById(R.id.portrait_card_preview_iv);
                        cardPreviewImageView.setImageBitmap(cardPreviewBitmap);
                        cardPreviewImageView.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    Picasso.with(this).load(R.drawable.preview_folded_card_landscape).fit().centerInside().into(cardTypeImage);

                    if(cardPreviewBitmap != null)
                    {
                        ImageView cardPreviewImageView = (ImageView) findViewById(R.id.landscape_card_preview_iv);

                        cardPreviewImageView.setImageBitmap(ImageUtils.rotate(cardPreviewBitmap, 90));
                        cardPreviewImageView.setVisibility(View.VISIBLE);
                    }
                }
                isFlat = false;
                break;
            }

            default: break;
        }
    }

    /**
     * Validates the coupon code off the main thread and updates the total and the coupon field.
     * onPreExecute picks the code, doInBackground calls the validator, and onPostExecute applies
     * or rejects the result.
     */
    @SuppressWarnings("deprecation")
    private class CouponTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Stays null until the validator returns. The retry loop and onPostExecute both read it.
         */
        private Float discount;
        private ProgressBar spinner;

        @Override
    	protected void onPreExecute()
    	{
    		super.onPreExecute();

            spinner = (ProgressBar)findViewById(R.id.couponSpinner);

            WAGCheckoutContext checkout = WAGCheckoutContext.getInstance();
            checkout.setQuantityOfProduct(quantityOfProduct);

            // After a success the field shows the "applied" text and the coupon stays in the
            // context, so a second check reuses the stored code instead of reading the field.
            if(!checkout.hasCoupon())
            {
                couponCode = etCoupon.getText().toString();

                CouponBean coupon = new CouponBean();
                coupon.setCode(couponCode);

                checkout.setCoupon(coupon);
            }
            else
            {
                couponCode = checkout.getCoupon().getCode();
            }

            // The field is cleared and locked while the request runs; setUICouponApplied or
            // setUIBadCoupon fills it in again afterwards.
            etCoupon.setText("");
            etCoupon.setEnabled(false);
            etCoupon.setHint("");
            etCoupon.setBackgroundColor( Color.parseColor( "#FAFAFA" ) );

    		spinner.setVisibility (View.VISIBLE);
    	}


        @Override
        protected Void doInBackground(Void... params)
        {
            WAGCouponValidator wagCouponValidator = new WAGCouponValidator();
			wagCouponValidator.setGATracker(tracker);

            // Makes at most three calls and stops at the first result whose whole part is
            // non-zero. For example, 0 then 1.5 stops after two calls, and 0.75 truncates to 0, so
            // it triggers another call.
            for( int i=0; i < 3 && (discount == null || discount.intValue() == 0); ++i )
            {
                discount = wagCouponValidator.checkCoupon(couponCode);
            }

            return null;
        }

		@Override
		protected void onPostExecute(Void aVoid)
		{
			super.onPostExecute(aVoid);

            spinner.setVisibility (View.GONE);

            if (!reSyncNeeded)
            {
                if ( discount != 0 )
                {
                    // Subtracts the discount from the undiscounted total; for example 2 × 3.00 −
                    // 1.50 = 4.50.
                    price = quantityOfProduct * pricePerProduct - discount;
                    setUICouponApplied();
                    couponApplied = true;
                    // Set here so that buttonAdd and buttonSubtract run the check again when the
                    // quantity changes.
                    couponAdded = true;  //variable that keeps track if a user applies a coupon, this is for when they arent changing the quantity of product, they can re-apply
                }
                else
                {
                    setUIBadCoupon();
                    // Removing the failed coupon makes the next attempt read the newly typed text
                    // instead of the rejected code.
                    WAGCheckoutContext.getInstance().removeCoupon();
                    couponApplied = false;
                }
            }
            else //this should be false always
            {
                reSyncNeeded = false;
                CardView btnOrder = (CardView) findViewById(R.id.btnOrder)  ;
                btnOrder.setEnabled(true);
                price = WAGCheckoutContext.getInstance().getPriceAfterDiscount();
            }
		}

        private void setUICouponApplied()
        {
            TextView txtDisc = (TextView) findViewById(R.id.txtTotal);
            txtDisc.setVisibility ( View.VISIBLE );

            // Shows the total with the savings in brackets.
            txtDisc.setText ( String.format(getString(R.string.checkout_total) + PRICE_FORMAT, price) + " (" + getString(R.string.checkout_savings) + String.format(PRICE_FORMAT, discount) + ")");

            etCoupon.setBackgroundColor( Color.parseColor( "#5FEE43" ) );
            etCoupon.setText(getString(R.string.checkout_coupon_applied));
            etCoupon.setTextColor(Color.parseColor("#000000"));
            etCoupon.setGravity(Gravity.CENTER);
            etCoupon.setEnabled( false );
        }

        private void setUIBadCoupon()
        {
            // The field is unlocked and cleared so a new code can be typed, with the hint
            // explaining the rejection.
            etCoupon.setBackgroundColor( Color.parseColor( "#FAAFAF" ) );
            etCoupon.setText("");
            etCoupon.setHint(getString(R.string.checkout_coupon_bad));
            etCoupon.setEnabled(true);
        }
    }

    /**
     * Checks a coupon that was entered but not yet applied and continues to the upload
     * screen once the coupon has been applied.
     */
    private class FinalCouponCheck extends AsyncTask<Void, Void, Void>
    {
        private CouponTask couponTask;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // CouponTask is started from onPreExecute on the main thread, so its background work
            // is queued before this task's own background work.
            couponTask = (CouponTask) new CouponTask().execute();
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            // Reads the flag that CouponTask's onPostExecute has just set; on failure the user
            // stays here with the bad-coupon hint.
            if (couponApplied)
            {
                startActivity(new Intent(CheckoutActivity.this, UploadActivity.class));
            }
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // AsyncTask reports FINISHED only after onPostExecute has run, so this loop ends only
            // after CouponTask has updated couponApplied, checking every 250 ms.
            while (couponTask.getStatus() != Status.FINISHED)
            {
                try
                {
                    Thread.sleep(250);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Log an "add to cart" event through Firebase.
     */
    private void logFirebaseAddToCartEvent()
    {
        Bundle params = new Bundle();
        Global global = Global.getInstance();

        params.putString(FirebaseAnalytics.Param.ITEM_NAME, global.getThemeName());
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, getString(global.getSelectedThemeItem().getOccasionType().getTitleResourceId()));
        // Any card type other than FOLDED is reported as "Flat".
        params.putString("card_type", (global.getCardType() == Global.CardType.FOLDED ? "Folded" : "Flat"));
        params.putLong(FirebaseAnalytics.Param.QUANTITY, quantityOfProduct);
        params.putDouble(FirebaseAnalytics.Param.PRICE, price);
        params.putDouble(FirebaseAnalytics.Param.VALUE, price);
        params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        params.putString(FirebaseAnalytics.Param.ITEM_LOCATION_ID, WAGCheckoutContext.getInstance().getStoreDetails().getAddress());

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);
    }

    /**
     * Logs an "add to cart" event through Facebook analytics.
     */
    private void logFacebookAddToCartEvent()
    {
        Bundle params = new Bundle();
        Global global = Global.getInstance();

        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, getString(global.getSelectedThemeItem().getOccasionType().getTitleResourceId()));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, global.getThemeName());
        params.putString("card_type", (global.getCardType() == Global.CardType.FOLDED ? "Folded" : "Flat"));
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, quantityOfProduct);

        facebookTracker.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, params);
    }
}
