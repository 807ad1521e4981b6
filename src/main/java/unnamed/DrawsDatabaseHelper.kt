/*
 * Stores drawings in a single SQLite table, where each row holds a name and its list of step
 * strings serialized by Gson as a JSON array. saveDraw and remove open the writable database into
 * the shared database field, change it, and then close that handle. getAll puts the readable
 * database into the same field, while clearAll and existsByName use readableDatabase locally.
 * getAll turns each stored JSON array back into a list, reverses it, and rebuilds a DrawsItemModel
 * from it.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel

class DrawsDatabaseHelper(private val context: Context?) : SQLiteOpenHelper(context, DrawsDatabaseHelper.DATABASE_NAME, null, DrawsDatabaseHelper.DATABASE_VERSION) {
    /**
     * This holds the most recently opened handle and is null until open() or getAll() assigns it.
     */
    var database: SQLiteDatabase? = null

    override fun onCreate(db: SQLiteDatabase) {
        try {
            // onCreate runs only when the database file does not exist yet. getAll reads columns
            // by index, so its getString(0), (1) and (2) depend on the order id, name,
            // images_link.
            db.execSQL("CREATE TABLE " + DrawsDatabaseHelper.TB_NAME + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "name TEXT NOT NULL, " + "images_link TEXT NOT NULL)")
        } catch (ex: SQLException) {
            ex.printStackTrace()
        }

    }

    /**
     * Because this is empty, raising DATABASE_VERSION leaves the existing table and its rows
     * unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun open() {
        try {
            // If opening fails, the error is printed and database keeps its previous value. A
            // later database!! then throws if that value is null.
            database = this.writableDatabase
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This closes only the handle held in the database field, and only when it is present and
     * open.
     */
    override fun close() {
        if (database != null) {
            if (database!!.isOpen)
                try {
                    database!!.close()
                } catch (ex: SQLException) {
                    ex.printStackTrace()
                }

        }
    }

    fun saveDraw(draws: DrawsItemModel) {
        open()

        val values = ContentValues()
        // The steps are stored as JSON text; for example, steps a and b are saved as ["a","b"].
        val imagesJson = Gson().toJson(draws.steps) as String

        values.put("name", draws.name)
        values.put("images_link", imagesJson)

        Logger.d("DB_IMAGES_ARRAY", imagesJson)

        // name has no unique constraint, so saving the same name twice stores two rows.
        database!!.insert(DrawsDatabaseHelper.TB_NAME, null, values)

        close()
    }

    fun remove(name: String?) {
        open()

        // Every row with exactly this name is deleted, so duplicates are removed together.
        database!!.delete(DrawsDatabaseHelper.TB_NAME, "name = ?", arrayOf(name))

        close()
    }

    fun getAll(): ArrayList<DrawsItemModel> {
        val list = ArrayList<DrawsItemModel>()
        database = this.readableDatabase
        val result = database!!.rawQuery("SELECT * FROM " + DrawsDatabaseHelper.TB_NAME, null)
        // On an empty table moveToFirst leaves isAfterLast true, so the loop is skipped and an
        // empty list is returned.
        result.moveToFirst()

        while (!result.isAfterLast) {
            val type = object : TypeToken<ArrayList<String>>() {}.getType()
            val json = Gson().fromJson<ArrayList<String>>(result.getString(2), type)
            val imagesList = json as ArrayList<String>

            // Steps are handed back in reverse of the stored order: [s1, s2, s3] comes back as
            // [s3, s2, s1].
            imagesList.reverse()

            val name = result.getString(1)
            list.add(DrawsItemModel(name, imagesList))

            Logger.i("TAG_DatabaseHelper", result.getString(0) + "\n" + result.getString(1) + "\n" + imagesList.toTypedArray().toString())
            result.moveToNext()
        }
        result.close()

        return list
    }

    /**
     * Clears all items from database
     */
    fun clearAll(): Boolean {
        val db = readableDatabase

        return try {
            // This removes every row. With AUTOINCREMENT, SQLite keeps the id counter, so new rows
            // continue numbering after the deleted ids.
            db.execSQL("DELETE FROM " + TB_NAME)
            getAll().clear()
            true
        } catch (e: SQLiteException) {
            e.printStackTrace()

            db.close()
            false
        }

    }

    fun existsByName(name: String?): Boolean{
        val db = readableDatabase
        // LIKE compares ASCII letters case-insensitively and treats % and _ in name as wildcards,
        // so "a%" matches any name that starts with a.
        val cursor = db.rawQuery("select * from $TB_NAME where $colName like ?", arrayOf(name))

        // use closes the cursor even if reading the count throws.
        return cursor.use { it.count > 0 }
        }

    companion object {
        private val DATABASE_NAME = "draws.db"
        private val DATABASE_VERSION = 1
        private val TB_NAME = "tb_draws"
        private val colName = "name"
    }
}
