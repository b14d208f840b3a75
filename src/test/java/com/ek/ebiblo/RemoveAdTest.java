/*
 * Drives the remove-ad screen the way a user would, through Screens and against the billing and
 * store stubs. Each test starts on the main menu, presses its remove-ad button and works on the
 * screen that opens. A test decides whether this device can buy by installing the store package,
 * and whether a purchase is paid or a product is owned by setting it on the screen's billing
 * client before it clicks. Each result is read from the latest dialog's message and from the
 * "law_remove_ad" flag.
 */
package com.ek.ebiblo;

import static com.ek.ebiblo.Screens.click;
import static com.ek.ebiblo.Screens.dialog;
import static com.ek.ebiblo.Screens.message;
import static com.ek.ebiblo.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.result.LoadResult;
import vendor.sdk.client.core.Outcome;
import vendor.sdk.client.core.ResultData;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdTest {
    MainMenuActivity menu;
    RemoveAdActivity screen;

    @Before
    public void openTheScreenFromTheMenu() {
        menu = Screens.mainMenu();
        click(menu, R.id.btnMenuRemoveAd);
        screen = next(menu, RemoveAdActivity.class);
    }

    /**
     * The store check looks this package name up in the package manager, so installing it on the
     * shadow lets this device buy.
     */
    void installTheStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(screen.getPackageManager()).installPackage(store);
    }

    /**
     * Reads "N" both when the flag was saved as "N" and when it was never saved.
     */
    String savedFlag() {
        return screen.getSharedPreferences("ek_config", 0).getString("law_remove_ad", "N");
    }

    @Test
    public void backOpensTheMainMenu() {
        // The menu finished itself when it opened this screen, so back has to start a fresh menu,
        // and next asserts that it did.
        assertTrue(menu.isFinishing());
        click(screen, R.id.btnRemoveAdBack);
        assertTrue(screen.isFinishing());
        next(screen, MainMenuActivity.class);
    }

    @Test
    public void aDeviceThatCannotBuyIsTold() {
        click(screen, R.id.btnRemoveAdBuy);
        assertEquals(screen.getString(R.string.THIS_DEVICE_CANNOT_BE_PURCHASED_IN_STORE), message(dialog()));
    }

    @Test
    public void theStoreAnswersUnpaid() {
        installTheStore();
        click(screen, R.id.btnRemoveAdBuy);
        // This is the stub's unpaid Outcome text, shown as the dialog message.
        assertEquals("The store did not take the payment: nothing was bought.", message(dialog()));
        assertEquals("N", savedFlag());
    }

    @Test
    public void aPurchaseThatGoesThroughRemovesTheAds() {
        installTheStore();
        // Without this call the client answers unpaid even when the store is installed.
        screen.billingClient.letNextPurchaseGoThrough();
        click(screen, R.id.btnRemoveAdBuy);
        assertEquals("Y", savedFlag());
        assertEquals("Y", AppData.removeAdPurchased);
    }

    @Test
    public void onlyAPaidResultForTheProductRemovesTheAds() {
        // Calls the listener directly: a declined Outcome for remove_ad and a paid result for
        // another product must both leave the flag at "N".
        RemoveAdPurchaseListener receiver = new RemoveAdPurchaseListener(screen);
        receiver.onLoadResult(new LoadResult(new ResultData("o1", "remove_ad"), new Outcome("declined")));
        receiver.onLoadResult(new LoadResult(new ResultData("o2", "another"), null));
        assertEquals("N", savedFlag());
    }

    @Test
    public void checkingWithNothingOwnedKeepsTheAds() {
        click(screen, R.id.btnRemoveAdCheck);
        assertEquals(screen.getString(R.string.CHECK_NO_PURCHASE_PRODUCTS), message(dialog()));
        assertEquals("N", savedFlag());
        assertEquals("N", AppData.removeAdPurchased);
    }

    @Test
    public void checkingAnOwnedRemovalRemovesTheBanner() {
        screen.billingClient.recordOwned("remove_ad");
        click(screen, R.id.btnRemoveAdCheck);
        assertEquals(screen.getString(R.string.REPLY_TO_PURCHASE_SUCCESSFULLY), message(dialog()));
        assertEquals("Y", savedFlag());

        // The menu that back opens must come up without its banner now that the flag is saved.
        click(screen, R.id.btnRemoveAdBack);
        MainMenuActivity after = next(screen, MainMenuActivity.class);
        assertNull(after.adView);
        assertEquals(0, after.adLayout.getLayoutParams().height);
    }

    @Test
    public void inAppBillingScreenOpens() {
        InAppBillingActivity billing = Robolectric.buildActivity(InAppBillingActivity.class).setup().get();
        // Setup alone has to succeed and put exactly one view into the content frame.
        assertEquals(1, ((ViewGroup) billing.findViewById(android.R.id.content)).getChildCount());
    }
}
