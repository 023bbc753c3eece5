package unnamed;

/**
 * Universal Image Loader's ImageLoader under the name the app calls, with its own shared instance
 * (BaseApplication initialises it).
 */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {
	private static volatile ImageLoader instance;

	public static ImageLoader getInstance() {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader();
				}
			}
		}
		return instance;
	}
}
