package io.refiner;

public final class R {
    private R() {}

    public static final class style {
        public static final int Theme_Refiner_Transparent = 2132083733;

        private style() {
        }
    }

    public static final class ViewIds {
        public static final int web_view;

        static {
            web_view = 2131363293;
        }

        private ViewIds() {
        }
    }

    public static final class layout {
        public static final int activity_survey_refiner;

        public static final int fragment_survey_refiner;

        static {
            activity_survey_refiner = 2131558461;
            fragment_survey_refiner = 2131558559;
        }

        private layout() {
        }
    }
}
