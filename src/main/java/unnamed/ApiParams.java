package unnamed;

/**
 * The same form parameters as RequestParams, under the name the goods screens use.
 */
public class ApiParams extends RequestParams {
}
