/*
 * A base for a database operation that carries fixed priority and weight values.
 */
package unnamed;

public abstract class TimedAction {
    public final int priority;
    public final int weight;

    public TimedAction(int priority, int weight) {
        this.priority = priority;
        this.weight = weight;
    }

    abstract public void execute(SqlDatabaseWrapper db);
}
