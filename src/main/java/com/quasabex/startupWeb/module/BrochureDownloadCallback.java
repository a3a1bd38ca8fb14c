/*
 * Continues the brochure download chain that downloadBrochure starts. A successful response is
 * written to the target file on a background AsyncTask. Back on the main thread, the callback sets
 * the curl view's clickability, advances activity.imageIndex, and then either calls
 * downloadBrochure for the next post or calls setupCurl at the last one. A failed request deletes
 * the file, hides the loader, and sets up the curl view when there is more than one post. An
 * unsuccessful HTTP response does nothing.
 */
package com.quasabex.startupWeb.module;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Utils;

final class BrochureDownloadCallback implements Callback<ResponseBody> {
    /**
     * The activity whose shared posts, imageIndex and curl view the chain reads and advances, and
     * the file this download writes.
     */
    final ActivityModuleScreenDesignView19 activity;
    final File brochureFile;

    BrochureDownloadCallback(ActivityModuleScreenDesignView19 activity, File brochureFile) {
        this.activity = activity;
        this.brochureFile = brochureFile;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected final Boolean doInBackground(Void[] voids) {
                    // The write runs off the main thread and receives the response body captured
                    // from onResponse.
                    return ActivityModuleScreenDesignView19.writeResponseToFile(response.body(), brochureFile);
                }

                @Override
                protected final void onPostExecute(Boolean success) {
                    super.onPostExecute(success);
                    if (!success) {
                        // A failed write leaves no usable file; the checks below treat the page as missing.
                        brochureFile.delete();
                    }
                    // The chain continues after a good write, and after a failed one whose file
                    // was removed. It stops here only when a failed write leaves a file behind.
                    if (success || !brochureFile.exists()) {
                        if (!brochureFile.exists()) {
                            Utils.showToastShort("Failed to download image", activity);
                        }
                        if (activity.modulePosts.size() == 1) {
                            if (brochureFile.exists()) {
                                activity.relativeLoader.setVisibility(View.GONE);
                                activity.setupCurl();
                            }
                        } else {
                            String eachFileName = activity.modulePosts.get(1).getImg_url().trim().substring(activity.modulePosts.get(1).getImg_url().trim().lastIndexOf("/") + 1);
                            File each = new File(Environment.getExternalStorageDirectory(), "StartupWeb/Brochure/" + eachFileName);
                            if (each.exists()) {
                                activity.curlView.setClickable(true);
                            } else {
                                activity.curlView.setClickable(false);
                            }
                            // The post-increment compares the old index. With 4 posts and
                            // imageIndex 2, 2 < 3 passes, imageIndex becomes 3 and post 3 is
                            // fetched; at 3 the test fails and the curl view is set up.
                            if (activity.imageIndex++ < activity.modulePosts.size() - 1) {
                                // Reaching index 6 sets up the curl view early, so the first pages
                                // show while later images download.
                                if (activity.imageIndex == 6) {
                                    activity.setupCurl();
                                    activity.relativeLoader.setVisibility(View.GONE);
                                }
                                ActivityModuleScreenDesignView19.downloadBrochure(activity,
                                        activity.modulePosts.get(activity.imageIndex).getImg_url().trim());
                            } else {
                                activity.setupCurl();
                                activity.relativeLoader.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }.execute();
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        try {
            // The file is deleted so later existence checks treat this page as missing.
            brochureFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.showToastShort("Failed to download image", activity);
        activity.relativeLoader.setVisibility(View.GONE);
        if (activity.modulePosts.size() > 1) {
            activity.setupCurl();
        }
    }
}
