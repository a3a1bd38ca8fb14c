package customclass;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.quasabex.startupWeb.R;

/**
 * The QR scanner screen that ActivityQrScanner starts through IntentIntegrator. It runs the
 * library's capture flow with the app's own layout in place of the library's.
 */
public class CustomScannerActivity extends CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_custom_scanner);
        return (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
    }
}
