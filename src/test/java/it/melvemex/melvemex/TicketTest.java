/*
 * Robolectric tests that drive MainActivity through its scan path. Each test starts the screen,
 * then either clicks a control, feeds a scanner result into onActivityResult with request code
 * 49374, or types a code into the menu's dialog. It then checks the result text, the result image,
 * the ticket summary, the drawn-number rows and the toasts. startMain, idle, background and sounds
 * come from AppHost, and the expected texts in each test hold only for the ticket codes declared
 * below.
 */
package it.melvemex.melvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8 to 12 and 15: scan, barcode and QR verification, draw details, typed code, scanner screen. */
public class TicketTest extends AppHost {
    /**
     * Seventeen characters, the length the typed-code dialog demands; the tests expect it to
     * verify as a 12,50 euro win with the gong option.
     */
    static final String WINNING_BARCODE = "3F9A0C71D2E84B56A";
    /**
     * Also seventeen characters; the tests expect a loss on a ticket played over five draws.
     */
    static final String LOSING_BARCODE = "8B2E4D6F1A3C5E7B9";
    /**
     * The 17 characters after "?" are the ticket code, as the summary line "Scontrino: ..." shows;
     * the tests expect a lotto-linked draw with a single draw row.
     */
    static final String LOTTO_QR = "l8i.it/?4C8E2A6B0D1F3A5C7D0LT";
    /**
     * Same layout as LOTTO_QR; the tests expect a five-minute draw with two draw rows and a loss.
     */
    static final String FREQUENT_QR = "l8i.it/?9E7C5A3B1D0F2E4A6D2FR";

    /**
     * Replays what the scanner would return: the request code the scan intents carry, RESULT_OK
     * and the content under zxing's SCAN_RESULT extra, then idle() before the caller asserts.
     */
    static void scan(MainActivity main, String content) {
        main.onActivityResult(49374, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", content));
        idle();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if no view under the root has that id.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void scanControlsClearTheScreenAndOpenTheScanner() {
        MainActivity main = startMain();
        // Stale text and a visible info image are set first, so the asserts after the loop prove
        // that clicking clears them.
        main.resulttext.setText("VECCHIO");
        main.infoimage.setVisibility(View.VISIBLE);
        for (View control : new View[] {main.scanbutton, main.spinnerimage, main.infoimage}) {
            control.performClick();
            // Each call takes the next queued intent, so every pass of the loop checks the scanner
            // started by its own click.
            ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(49374, scanner.requestCode);
            assertEquals(CustomScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
            assertEquals("com.google.zxing.client.android.SCAN", scanner.intent.getAction());
            // The timeout is read as a long, so the assert fails if the screen puts it in as an
            // int.
            assertEquals(55000L, scanner.intent.getLongExtra("TIMEOUT", 0));
            assertFalse(scanner.intent.getBooleanExtra("BEEP_ENABLED", true));
            assertTrue(scanner.intent.getStringExtra("PROMPT_MESSAGE").startsWith("Inquadra il Qrcode"));
        }
        assertEquals("", main.resulttext.getText().toString());
        assertEquals(View.GONE, main.infoimage.getVisibility());
    }

    @Test
    public void scannerScreenOpens() {
        MainActivity main = startMain();
        // resetScreen starts the scanner itself, and the intent it sends is used below to build
        // CustomScannerActivity.
        main.resetScreen();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertNotNull(Robolectric.buildActivity(CustomScannerActivity.class, scan).setup().get().getWindow().getDecorView());
    }

    @Test
    public void otherScansShowTheirToast() {
        MainActivity main = startMain();
        // A QR on the right host whose code ends differently from the two valid ones is rejected
        // as not a 10eLotto ticket, while a QR on any other host gets a different toast.
        scan(main, "l8i.it/?4C8E2A6B0D1F3A5C7D5XX");
        assertEquals("Non \u00e8 una schedina del 10eLotto.", ShadowToast.getTextOfLatestToast());
        scan(main, "https://www.example.org/");
        assertEquals("Il QR code non \u00e8 del 10eLotto", ShadowToast.getTextOfLatestToast());
        // A cancelled scan yields the failure toast and hides the loading layout, just as an
        // unknown code does.
        main.onActivityResult(49374, Activity.RESULT_CANCELED, new Intent());
        assertEquals("Scansione fallita, prova ad utilizzare il codice a barre sul retro !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.loadinglayout.getVisibility());
    }

    @Test
    public void winningBarcodeShowsNumbersGongSummaryAndWin() {
        MainActivity main = startMain();
        scan(main, WINNING_BARCODE);
        assertEquals("HAI VINTO 12,50 EURO", main.resulttext.getText().toString());
        assertEquals(2131558605, background(main.resultimage));
        assertEquals("I tuoi numeri", main.statustext.getText().toString());
        assertEquals("78", text(main.getWindow().getDecorView(), R.id.num8));
        // Slots after the last played number stay hidden; for this ticket that boundary falls
        // between num8 and num9.
        assertEquals(View.VISIBLE, main.findViewById(R.id.num8).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.num9).getVisibility());
        assertEquals(View.VISIBLE, main.overtimelayout.getVisibility());
        assertEquals("42", main.gongnumber.getText().toString());
        assertEquals("Scontrino: 3F9A0C71D2E84B56A\nEstrazione 5 minuti \nNumero Oro: S\u00ec - Doppio Oro: No\n"
                + "Opzione Extra: S\u00ec\nOpzione Gong: S\u00ec\nHai giocato 2,00 Euro \n", main.codetext.getText().toString());
        // On success the input layout is hidden and the loading layout shown; an unknown code
        // reverses both.
        assertEquals(View.GONE, main.inputlayout.getVisibility());
        assertEquals(View.VISIBLE, main.loadinglayout.getVisibility());
        // Exactly one sound is recorded per verified ticket, winning or losing.
        assertEquals(1, sounds.size());
    }

    @Test
    public void losingBarcodeShowsLoss() {
        MainActivity main = startMain();
        scan(main, LOSING_BARCODE);
        assertEquals("Peccato, questa volta non hai vinto!", main.resulttext.getText().toString());
        assertEquals(2131558602, background(main.resultimage));
        assertEquals(View.GONE, main.overtimelayout.getVisibility());
        // Unlike the winning summary, this one has an extra line for the number of draws played.
        assertEquals("Scontrino: 8B2E4D6F1A3C5E7B9\nEstrazione Legata al Lotto\nNumero Oro: S\u00ec - Doppio Oro: S\u00ec\n"
                + "Opzione Extra: No\nOpzione Gong: No\nHai giocato per 5 estrazioni\nHai giocato 10,00 Euro \n", main.codetext.getText().toString());
        assertEquals(1, sounds.size());
    }

    @Test
    public void unknownBarcodeShowsTheInputAgainWithToast() {
        MainActivity main = startMain();
        scan(main, "ZZZZZZZZZZZZZZZZZ");
        assertEquals("Ooops! Si \u00e8 verificato un problema !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.inputlayout.getVisibility());
        assertEquals(View.GONE, main.loadinglayout.getVisibility());
    }

    @Test
    public void lottoQrShowsSummaryWithDateAndItsDraw() {
        MainActivity main = startMain();
        scan(main, LOTTO_QR);
        // A QR ticket's summary adds the draw date after the draw type, which a barcode's summary
        // lacks.
        assertTrue(main.codetext.getText().toString().startsWith("Scontrino: 4C8E2A6B0D1F3A5C7\nEstrazione Legata al Lotto del 15/12/2026\n"));
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.num1));
        assertEquals("HAI VINTO 20,00 EURO", main.resulttext.getText().toString());
        // background(...) gives a resource id, so it can be compared with R.drawable constants.
        assertEquals(R.drawable.verde, background(main.resultimage));
        assertEquals(1, sounds.size());

        // extractionslayout gets one row per draw of the ticket: one here, two for FREQUENT_QR.
        assertEquals(1, main.extractionslayout.getChildCount());
        View draw = main.extractionslayout.getChildAt(0);
        assertEquals("Estrazione del 15/12/2026", text(draw, R.id.extractiontext));
        assertEquals(R.drawable.verdeb, background(draw.findViewById(R.id.num1)));
        assertEquals(R.drawable.whiteb, background(draw.findViewById(R.id.num3)));
        assertEquals(R.drawable.verdeb, background(draw.findViewById(R.id.extract_spev_num)));
        assertEquals(R.drawable.celesteb, background(draw.findViewById(R.id.extract_dpov_num)));
        // An extra number that was not hit keeps no background at all.
        assertEquals(null, draw.findViewById(R.id.extra_num1).getBackground());
        assertEquals(2131558427, background(draw.findViewById(R.id.extract_gong_num)));
    }

    @Test
    public void frequentQrColoursOvertimeAndGongHitsOfEachDraw() {
        MainActivity main = startMain();
        scan(main, FREQUENT_QR);
        assertEquals("Peccato, questa volta non hai vinto!", main.resulttext.getText().toString());
        assertEquals(R.drawable.rosso, background(main.resultimage));
        assertTrue(main.codetext.getText().toString().contains("Estrazione 5 minuti del 16/12/2026\n"));

        assertEquals(2, main.extractionslayout.getChildCount());
        View first = main.extractionslayout.getChildAt(0);
        assertEquals("Estrazione N.42 del 16/12/2026 10:00", text(first, R.id.extractiontext));
        assertEquals(R.drawable.celesteb, background(first.findViewById(R.id.extract_spev_num)));
        // A hit among the extra numbers is marked by red text as well as by its background.
        TextView hit = first.findViewById(R.id.extra_num10);
        assertEquals("40", hit.getText().toString());
        assertEquals(main.getColor(R.color.red), hit.getCurrentTextColor());
        assertEquals(2131558425, background(hit));
        assertEquals(2131558424, background(first.findViewById(R.id.extra_num1)));
        assertEquals(2131558429, background(first.findViewById(R.id.extract_gong_num)));
        assertEquals(2131558427, background(main.extractionslayout.getChildAt(1).findViewById(R.id.extract_gong_num)));

        // resetScreen removes every draw row left by the previous ticket.
        main.resetScreen();
        assertEquals(0, main.extractionslayout.getChildCount());
    }

    @Test
    public void typedCodeIsCheckedThenVerified() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_visualizza_scontrino);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // shown in the screen's window, not on the application context
        assertEquals(main.getWindow().getAttributes().token, dialog.getWindow().getAttributes().token);
        EditText code = dialog.findViewById(R.id.codeInput);
        // Six characters are rejected with a toast and the dialog stays open for another try.
        code.setText("3F9A0C");
        dialog.findViewById(R.id.confirmButton).performClick();
        assertEquals("Il codice deve essere di 17 cifre", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The test expects surrounding spaces and lower case to be accepted and the code to verify
        // like the scanned one.
        code.setText(" " + WINNING_BARCODE.toLowerCase() + " ");
        dialog.findViewById(R.id.confirmButton).performClick();
        idle();
        // A valid code closes the dialog before the result is shown.
        assertFalse(dialog.isShowing());
        assertEquals("HAI VINTO 12,50 EURO", main.resulttext.getText().toString());
    }

    @Test
    public void typedCodeDialogCloses() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_visualizza_scontrino);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The close button dismisses the dialog without verifying anything.
        dialog.findViewById(R.id.closeButton).performClick();
        assertFalse(dialog.isShowing());
    }
}
