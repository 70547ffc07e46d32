/*
 * A subclass of RoomDatabaseBase that adds no members of its own.
 */
package unnamed;

public final class NullableStateView extends RoomDatabaseBase 
{
}
