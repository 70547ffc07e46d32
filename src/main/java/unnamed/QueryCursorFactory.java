/*
 * Cursor factory for raw queries: before each cursor is built, the held statement binds its
 * arguments through a QueryProgram wrapping that SQLiteQuery.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * Binds the statement's arguments to each query before creating its cursor.
 */
final public class QueryCursorFactory implements SQLiteDatabase.CursorFactory {

	public final BindableStatement stmt;
	
	public QueryCursorFactory(BindableStatement stmt) {
		this.stmt = stmt;
	}

	@Override
	public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
		// The same statement is bound again for every cursor this factory creates.
		stmt.bindTo(new QueryProgram(query));
		return new SQLiteCursor(masterQuery, editTable, query);
	}
}
