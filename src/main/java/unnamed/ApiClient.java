package unnamed;

/**
 * The same transport as HttpClient, under the name the goods screens use.
 */
public class ApiClient extends HttpClient {
}
