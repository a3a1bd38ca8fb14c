/*
 * Turns each hashtag item into the label that HashtagView draws, using only the tag's title
 * wrapped in a SpannableString.
 */
package adapter.portfolio;

import android.text.SpannableString;

import com.greenfrvr.hashtagview.HashtagView;

import model.SimleHashTagModel;

    final class HashTagDataTransform implements HashtagView.DataTransform {
        final AdapterPortFolioDashBoardPosts adapter;

        HashTagDataTransform(AdapterPortFolioDashBoardPosts adapter) {
            this.adapter = adapter;
        }

        @Override
        public final CharSequence prepare(Object item) {
            SimleHashTagModel itemModel = (SimleHashTagModel) item;
            // Id and type are not shown, so two tags with the same title produce identical chips.
            return new SpannableString(itemModel.getTitle());
        }
    }
