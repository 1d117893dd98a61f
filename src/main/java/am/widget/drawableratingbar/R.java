package am.widget.drawableratingbar;

public final class R {

    private R() {
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] DrawableRatingBar = {
                attr.drbDrawablePadding, attr.drbGravity, attr.drbManually
                , attr.drbMax, attr.drbMin, attr.drbOnlyItemTouchable
                , attr.drbProgressDrawable, attr.drbRating, attr.drbSecondaryProgress
        };
        public static final int DrawableRatingBar_drbDrawablePadding = 0;
        public static final int DrawableRatingBar_drbGravity = 1;
        public static final int DrawableRatingBar_drbManually = 2;
        public static final int DrawableRatingBar_drbMax = 3;
        public static final int DrawableRatingBar_drbMin = 4;
        public static final int DrawableRatingBar_drbOnlyItemTouchable = 5;
        public static final int DrawableRatingBar_drbProgressDrawable = 6;
        public static final int DrawableRatingBar_drbRating = 7;
        public static final int DrawableRatingBar_drbSecondaryProgress = 8;
    }


    public static final class attr {

        private attr() {

        }

        public static final int drbDrawablePadding = 2130968824;
        public static final int drbGravity = 2130968825;
        public static final int drbManually = 2130968826;
        public static final int drbMax = 2130968827;
        public static final int drbMin = 2130968828;
        public static final int drbOnlyItemTouchable = 2130968829;
        public static final int drbProgressDrawable = 2130968830;
        public static final int drbRating = 2130968831;
        public static final int drbSecondaryProgress = 2130968832;
    }
}
