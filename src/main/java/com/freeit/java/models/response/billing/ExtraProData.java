/*
 * Pro and offer settings stored as JSON in preferences, modelled as nested classes that Gson maps
 * field by field. The offer holds a promo code, an end time and home-screen content. That content
 * in turn holds a slider image, a bottom illustration and an offer card.
 */
package com.freeit.java.models.response.billing;

import com.google.gson.Gson;

import utils.PreferenceUtil;

public class ExtraProData {
    public String impOfCertiVideoUrl;
    public Offer offer;

    public static ExtraProData getInstance() {
        // Parses the stored JSON anew on every call, so each caller gets a fresh object and later
        // edits to it are not saved. With nothing stored, the default "{}" gives an object whose
        // fields are all null, so getOffer returns null.
        return new Gson().fromJson(PreferenceUtil.getPreferences().getString("extraProData", "{}"), ExtraProData.class);
    }

    public String getImpOfCertiVideoUrl() { return impOfCertiVideoUrl; }
    public Offer getOffer() { return offer; }

    public static class Offer {
        public String promocode;
        /**
         * SpecialDiscountActivity subtracts System.currentTimeMillis from this value, so it is
         * read as epoch milliseconds.
         */
        public long endTime;
        public Home home;

        public String getPromocode() { return promocode; }
        public long getEndTime() { return endTime; }
        public Home getHome() { return home; }
    }

    public static class Home {
        public String slider;
        public BottomIllustration bottomIllustration;
        public OfferCard offerCard;

        public String getSlider() { return slider; }
        public BottomIllustration getBottomIllustration() { return bottomIllustration; }
        public OfferCard getOfferCard() { return offerCard; }
    }

    public static class BottomIllustration {
        public String bottomColor, topColor, buttonText, buttonTextColor, buttonImage, bgImgUrl, title, subtitle, textColor;

        public String getBottomColor() { return bottomColor; }
        public String getTopColor() { return topColor; }
        public String getButtonText() { return buttonText; }
        public String getButtonTextColor() { return buttonTextColor; }
        public String getButtonImage() { return buttonImage; }
        public String getBgImgUrl() { return bgImgUrl; }
        public String getTitle() { return title; }
        public String getSubtitle() { return subtitle; }
        public String getTextColor() { return textColor; }
    }

    public static class OfferCard {
        public String imageUrl;

        public String getImageUrl() { return imageUrl; }
    }
}
