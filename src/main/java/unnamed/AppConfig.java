package unnamed;

public class AppConfig {
    public static boolean enabled = false;
    public static String defaultValue = "0",
            placeholderText = "SECRET_PLACEHOLDER";

    public static DisplayOptions buildImageOption(int radius, int failRes, int emptyRes) {
        DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
        builder.setLoadingRes(R.drawable.default_image);

        if (failRes != 0) {
            builder.setFailRes(failRes);
        } else {
            builder.setFailRes(R.drawable.default_image);
        }

        if (emptyRes != 0) {
            builder.setEmptyRes(emptyRes);
        } else {
            builder.setEmptyRes(R.drawable.default_image);
        }
        builder.setCacheInMemory(true).setCacheOnDisk(true)
                .setConsiderExifParams(true).setDisplayer(new ImageDisplayer(radius));

        return builder.build();
    }

    public static DisplayOptions buildAvatarOption(int radius, int failRes, int emptyRes) {
        DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
        builder.setLoadingRes(R.drawable.default_image);

        if (failRes != 0) {
            builder.setFailRes(failRes);
        } else {
            builder.setFailRes(R.drawable.default_image);
        }

        if (emptyRes != 0) {
            builder.setEmptyRes(emptyRes);
        } else {
            builder.setEmptyRes(R.drawable.default_image);
        }
        builder.setCacheInMemory(true).setCacheOnDisk(true)
                .setConsiderExifParams(true).setDisplayer(new ImageDisplayer(radius));

        return builder.build();
    }
}
