// Invented name for Room's SQLiteStatementUtil (getColumnIndexOrThrow); Room is not in the build.
package roro.stellar;

import androidx.sqlite.SQLiteStatement;

public final class StatementUtils {
    public static int columnIndexOrThrow(SQLiteStatement statement, String name) {
        for (int i = 0; i < statement.getColumnCount(); i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist");
    }
}
