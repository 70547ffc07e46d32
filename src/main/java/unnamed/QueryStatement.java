package unnamed;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * An implementation of BindableStatement that stores arguments and
 * applies them in a final step to the driver statement
 */
public final class QueryStatement implements BindableStatement, Closeable {
    // Cache of previously allocated statements
    public static final TreeMap<Integer, QueryStatement> queryPool
            = new TreeMap<>();

    public final int[] bindTypes;
    public final long[] longArgs;
    public final double[] doubleArgs;
    public final String[] stringArgs;
    public final byte[][] blobArgs;
    public final int capacity;
    public volatile String sql;

    /**
     * ceilingEntry picks the smallest pooled capacity at least as large as requested. Removing it
     * means no two callers share a statement.
     */
    public static QueryStatement obtain(final int capacity, final String sql) {
        synchronized (queryPool) {
            Map.Entry<Integer, QueryStatement> entry = queryPool.ceilingEntry(capacity);
            // Reuse the smallest pooled statement that is large enough
            if (entry != null) {
                queryPool.remove(entry.getKey());
                QueryStatement allocated = entry.getValue();
                allocated.sql = sql;
                // argCount is the requested count, not the pooled capacity, so bindTo covers only
                // this query. Every index up to argCount must be rebound, because types from
                // earlier use stay in the arrays.
                allocated.argCount = capacity;
                return allocated;
            }
        }
        QueryStatement newAllocation = new QueryStatement(capacity);
        newAllocation.sql = sql;
        newAllocation.argCount = capacity;
        return newAllocation;
    }

    public final void release() {
        synchronized (queryPool) {
            // Keyed by capacity, so releasing a second statement of the same capacity replaces the
            // first.
            queryPool.put(capacity, this);
            // Trim the pool down to 10 entries once it holds more than 15
            if (queryPool.size() > 15) {
                // At 16 entries this removes 6, starting from the largest capacities, so the 10
                // smallest remain.
                int toBeRemoved = queryPool.size() - 10;
                Iterator<Integer> iterator = queryPool.descendingKeySet().iterator();
                while (toBeRemoved-- > 0) {
                    iterator.next();
                    iterator.remove();
                }
            }
        }
    }

    // Number of arguments bound by the current statement; indexes start at 1
    public int argCount;

    /**
     * Allocates storage for a statement's arguments
     *
     * @param capacity The number of arguments supported by a statement
     */
    public QueryStatement(int capacity) {
        this.capacity = capacity;
        // One extra slot because indexes start at 1; capacity 3 gives arrays of length 4 with slot
        // 0 unused.
        int totalStorage = capacity + 1;
        this.bindTypes = new int[totalStorage];
        this.longArgs = new long[totalStorage];
        this.doubleArgs = new double[totalStorage];
        this.stringArgs = new String[totalStorage];
        this.blobArgs = new byte[totalStorage][];
    }

    /**
     * Extract the sql string reference out of the bindable statement
     *
     * @return The sql statement
     */
    @Override
    public final String getSql() {
        return sql;
    }

    /**
     * Takes the stored binds and applies them to the driver model for querying
     * <p>
     * This operation can be repeated indefinitely
     *
     * @param easyStmt The compiled sql statement
     */
    @Override
    public final void bindTo(CompiledStatement easyStmt) {
        // Bind types: 1 null, 2 long, 3 double, 4 string, 5 blob
        for (int i = 1; i <= argCount; ++i) {
            // Type 0 means the index was never bound and is skipped.
            switch (bindTypes[i]) {
                case 1:
                    easyStmt.bindNull(i);
                    break;
                case 2:
                    easyStmt.bindLong(i, longArgs[i]);
                    break;
                case 3:
                    easyStmt.bindDouble(i, doubleArgs[i]);
                    break;
                case 4:
                    easyStmt.bindString(i, stringArgs[i]);
                    break;
                case 5:
                    easyStmt.bindBlob(i, blobArgs[i]);
                    break;
            }
        }
    }

    /**
     * Allow usage in try-with-resources; does nothing
     */
    @Override
    public final void close() {
    }

    /**
     * Stores a null value by index for application to a driver model when binding
     *
     * @param index The position of the argument in the query
     */
    public final void bindNull(int index) {
        // The stored value for this index is left as it was; only the type decides what gets
        // bound.
        bindTypes[index] = 1;
    }

    /**
     * Stores a long value by index for application to a driver model when binding
     *
     * @param index The position of the argument in the query
     * @param value The value to store
     */
    public final void bindLong(int index, long value) {
        bindTypes[index] = 2;
        longArgs[index] = value;
    }

    /**
     * Stores a string value by index for application to a driver model when binding
     *
     * @param index The position of the argument in the query
     * @param value The value to store
     */
    public final void bindString(int index, String value) {
        bindTypes[index] = 4;
        stringArgs[index] = value;
    }

}
