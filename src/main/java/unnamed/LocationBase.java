/*
 * Empty abstract base type that LocationHelper extends; it declares no members.
 */
package unnamed;

public abstract class LocationBase{
}
