package util.ImagePicker;

import android.content.Intent;

/**
 * What a screen forwards from its own result callbacks so that a picker it started can finish.
 */
public interface LifeCycleCallBackManager {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
