package com.mitavo.app.entity.response.banner;

/**
 * A banner: image and what a click opens.
 */
public class Banner {
    private String imageUrl;
    private ActionParam actionParam;

    public ActionParam getActionParam() {
        return actionParam;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Title and page URL a banner click opens.
     */
    public static class ActionParam {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
