package it.melvemex.melvemex;

import com.journeyapps.barcodescanner.CaptureActivity;

/** The scanner screen. */
public class CustomScannerActivity extends CaptureActivity {
}
