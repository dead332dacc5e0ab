/*
 * Keeps a local SQLite store of a student record, semesters, courses, a grade scale and the course
 * entries that link a course and a grade to a semester, and computes credit totals and grade
 * averages from them. On first open the helper creates all five tables and seeds a nine-step grade
 * scale. Save methods insert or update one row each, and Get methods read rows back by cursor
 * column position into model objects. Averages join each entry to ders for its credit and to
 * notSistemi for its grade value, so an entry's notu must hold a notSistemi id. CGPAHesapla and
 * isRepeated put semesters in order by yili and then by a numeric rank derived from tipi, and both
 * chain several of the other queries.
 */
package com.nortalio.transkripthesaplama;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper{

    /**
     * Passed with DATABASE_NAME to SQLiteOpenHelper, which calls onCreate only when the database
     * file has no schema yet.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "dbOgrenci";

    /**
     * Table names used when queries are built; CreateTables declares local strings with the same
     * names, so these constants are not visible inside it.
     */
    private static final String tbOgrenci = "ogrenci";
    private static final String tbSemester = "semester";
    private static final String tbDers = "ders";
    private static final String tbOgrenciDers = "ogrenciDers";
    private static final String tbNotSistemi = "notSistemi";

    private static final String fldId = "id";
    private static final String fldAdSoyad = "adsoyad";
    private static final String fldUniversite = "universite";
    private static final String fldBolum = "bolum";
    private static final String fldOgrenciNo = "ogrencino";

    private static final String fldAdi = "adi";
    private static final String fldTipi = "tipi";
    private static final String fldYili = "yili";

    private static final String fldKodu = "kodu";
    private static final String fldKredisi = "kredisi";
    private static final String fldSinifi = "sinifi";
    private static final String fldDonemi = "donemi";

    private static final String fldOgrenciId = "ogrenciId";
    private static final String fldDersId = "dersId";
    private static final String fldTekrarMi = "tekrarMi";
    private static final String fldNotu = "notu";

    /**
     * Numeric value of a grade in notSistemi, multiplied by a course's credit in every average.
     */
    private static final String fldDegeri = "degeri";
    /**
     * Column in ogrenciDers that links an entry to a semester row; most queries filter on it.
     */
    private static final String fldSemesterId = "semesterId";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, on the first open of a database that has no tables yet.
        CreateTables(db);
    }

    public void CreateTables(SQLiteDatabase db){
        // These local strings shadow the table-name constants, so inside this method tbOgrenci and
        // the others hold DDL text, not table names.
        String tbOgrenci = "CREATE TABLE ogrenci (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, adsoyad TEXT, universite TEXT, bolum TEXT, ogrencino TEXT)";
        String tbSemester = "CREATE TABLE semester (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, adi TEXT, tipi TEXT, yili INTEGER)";
        // kodu and adi are UNIQUE, so a second course with the same code or the same name is
        // rejected; SQLiteDatabase.insert then returns -1 instead of throwing.
        String tbDers = "CREATE TABLE ders (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, kodu TEXT UNIQUE, adi TEXT UNIQUE, kredisi REAL, sinifi INTEGER, donemi TEXT)";
        // notu is read everywhere as a notSistemi id (joins use ns.id = od.notu), not as a numeric
        // grade.
        String tbOgrenciDers = "CREATE TABLE ogrenciDers (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, dersId TEXT INTEGER, ogrenciId TEXT INTEGER, tekrarMi NUMERIC, notu REAL, semesterId INTEGER, FOREIGN KEY(ogrenciId) REFERENCES ogrenci(id), FOREIGN KEY(dersId) REFERENCES ders(id), FOREIGN KEY(semesterId) REFERENCES semester(id))";
        String tbNotSistemi = "CREATE TABLE notSistemi (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, adi TEXT UNIQUE, degeri REAL, tipi INTEGER)";

        // Explicit ids 1 to 9 fix each grade's id, so entries can refer to the seeded scale by id;
        // values step down by 0.5 from AA at 4.0 to FF at 0.0.
        String insertNotSistemi1 = "insert into notSistemi values(1, 'AA', 4.0, 1) ";
        String insertNotSistemi2 = "insert into notSistemi values(2, 'BA', 3.5, 1) ";
        String insertNotSistemi3 = "insert into notSistemi values(3, 'BB', 3.0, 1) ";
        String insertNotSistemi4 = "insert into notSistemi values(4, 'CB', 2.5, 1) ";
        String insertNotSistemi5 = "insert into notSistemi values(5, 'CC', 2.0, 1) ";
        String insertNotSistemi6 = "insert into notSistemi values(6, 'DC', 1.5, 1) ";
        String insertNotSistemi7 = "insert into notSistemi values(7, 'DD', 1.0, 1) ";
        String insertNotSistemi8 = "insert into notSistemi values(8, 'FD', 0.5, 1) ";
        String insertNotSistemi9 = "insert into notSistemi values(9, 'FF', 0.0, 1) ";

        // The tables have to exist before the seed inserts that follow.
        db.execSQL(tbOgrenci);
        db.execSQL(tbSemester);
        db.execSQL(tbDers);
        db.execSQL(tbOgrenciDers);
        db.execSQL(tbNotSistemi);

        db.execSQL(insertNotSistemi1);
        db.execSQL(insertNotSistemi2);
        db.execSQL(insertNotSistemi3);
        db.execSQL(insertNotSistemi4);
        db.execSQL(insertNotSistemi5);
        db.execSQL(insertNotSistemi6);
        db.execSQL(insertNotSistemi7);
        db.execSQL(insertNotSistemi8);
        db.execSQL(insertNotSistemi9);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Builds one Ogrenci per row in query order and returns an empty list when the table is empty;
     * column 0 is skipped, so the returned objects carry no id.
     */
    public List<Ogrenci> getAllOgrenci(){
        List<Ogrenci> OgrenciList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + tbOgrenci;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()){
            do {
                Ogrenci ogrenci = new Ogrenci();
                ogrenci.setAdSoyad(cursor.getString(1));
                ogrenci.setUniversite(cursor.getString(2));
                ogrenci.setBolum(cursor.getString(3));
                ogrenci.setOgrenciNo(cursor.getString(4));

                OgrenciList.add(ogrenci);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return OgrenciList;
    }

    /**
     * Reads only the first row the query returns and returns null when the table is empty; unlike
     * getAllOgrenci it also sets the id.
     */
    public Ogrenci GetStudent(){
        String selectQuery = "SELECT * FROM " + tbOgrenci;
        Ogrenci ogrenci = null;

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            ogrenci = new Ogrenci();
            ogrenci.setId(cursor.getInt(0));
            ogrenci.setAdSoyad(cursor.getString(1));
            ogrenci.setUniversite(cursor.getString(2));
            ogrenci.setBolum(cursor.getString(3));
            ogrenci.setOgrenciNo(cursor.getString(4));
        }
        cursor.close();
        return ogrenci;
    }

    /**
     * Writes the four text fields; isNew chooses between insert and update by id, and the
     * connection is closed afterwards.
     */
    void SaveStudent(Ogrenci ogrenci, Boolean isNew){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(fldAdSoyad, ogrenci.getAdSoyad());
        values.put(fldUniversite, ogrenci.getUniversite());
        values.put(fldBolum, ogrenci.getBolum());
        values.put(fldOgrenciNo, ogrenci.getOgrenciNo());
        if (isNew){
            // On insert the caller's id is written explicitly, so the row keeps that id instead of
            // taking the next AUTOINCREMENT value.
            values.put(fldId, ogrenci.getId());
            db.insert(tbOgrenci, null, values);
        } else {
            // Update matches on id and leaves the id column unchanged, so at most one row is
            // affected.
            db.update(tbOgrenci, values, fldId + " = ?", new String[] { String.valueOf(ogrenci.getId()) });
        }
        // Closes the helper's connection; the next getWritableDatabase call opens a new one.
        db.close();
    }

    /**
     * A new semester takes its id from AUTOINCREMENT, and semester.getId() is used only to find
     * the row on update.
     */
    void SaveSemester(Semester semester, Boolean isNew){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(fldAdi, semester.getAdi());
        // tipi is stored as text; GetAllSemester and GetSemesterById rank only the three literals
        // in their CASE expression, and any other value gives a NULL rank.
        values.put(fldTipi, semester.getTipi());
        values.put(fldYili, semester.getYili());
        if (isNew){
            db.insert(tbSemester, null, values);
        } else {
            db.update(tbSemester, values, fldId + " = ?", new String[] { String.valueOf(semester.getId()) });
        }

        db.close();
    }

    /**
     * Stores code, name, credit, semester text and class level; a duplicate code or name is
     * refused by the UNIQUE columns.
     */
    void SaveCourse(Ders ders, Boolean isNew){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(fldKodu, ders.getCode());
        values.put(fldAdi, ders.getName());
        values.put(fldKredisi, ders.getCredit());
        values.put(fldDonemi, ders.getSemester());
        values.put(fldSinifi, ders.getClassDegree());
        if (isNew){
            db.insert(tbDers, null, values);
        } else {
            db.update(tbDers, values, fldId + " = ?", new String[] { String.valueOf(ders.getId()) });
        }

        db.close();
    }

    /**
     * A new grade gets tipi 1 like the seeded scale, so it is offered for courses.
     */
    void SaveNotSistemi(NotSistemi ns, Boolean isNew){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(fldAdi, ns.getAdi());
        values.put(fldDegeri, ns.getDegeri());

        if (isNew){
            values.put(fldTipi, 1);
            db.insert(tbNotSistemi, null, values);
        } else {
            // tipi is not put on update, so an edited grade keeps its existing tipi.
            db.update(tbNotSistemi, values, fldId + " = ?", new String[] { String.valueOf(ns.getId()) });
        }

        db.close();
    }

    /**
     * Writes one course entry; getCourseGradeId goes into notu, so the stored value is the grade's
     * notSistemi id and the joins in the GPA queries resolve its value.
     */
    void SaveStudentCourse(OgrenciDers od, Boolean isNew){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(fldDersId, od.getCourseId());
        values.put(fldOgrenciId, od.getStudentId());
        // The repeat flag is bound as 1 or 0; readers treat only an integer 1 as repeated.
        values.put(fldTekrarMi, od.isCourseRepeat());
        values.put(fldNotu, od.getCourseGradeId());
        values.put(fldSemesterId, od.getSemesterId());
        if (isNew){
            db.insert(tbOgrenciDers, null, values);
        } else {
            db.update(tbOgrenciDers, values, fldId + " = ?", new String[] { String.valueOf(od.getId()) });
        }

        db.close();
    }

    /**
     * Returns every semester except semesterID, or all semesters when semesterID is -1, ordered by
     * year and then by tipi rank.
     */
    public List<Semester> GetAllSemester(int semesterID){
        // The CASE adds a fifth column, tipiINT, ranking the three tipi literals 1, 2 and 3 within
        // a year; any other tipi gives NULL, which getInt reads as 0.
        String selectQuery = "SELECT id, adi, tipi, yili, case when tipi = 'GÜZ' then 1 when tipi = 'BAHAR' then 2 when tipi = 'YAZ' then 3 end tipiINT FROM " + tbSemester + " ";
        if (semesterID != -1){
            selectQuery += " where id <> " + semesterID;
        }
        // Ordering is by column position, 4 for yili and 5 for tipiINT; for example (2021, BAHAR),
        // (2020, GÜZ) and (2021, GÜZ) come back as 2020 GÜZ, 2021 GÜZ, 2021 BAHAR.
        selectQuery += " order by 4,5";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Semester> sList = new ArrayList<>();
        Semester s;
        if (cursor.moveToFirst()){
            do {
                s = new Semester();
                s.setId(cursor.getInt(0));
                s.setAdi(cursor.getString(1));
                s.setTipi(cursor.getString(2));
                s.setYili(cursor.getInt(3));
                s.setTipiINT(cursor.getInt(4));

                sList.add(s);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sList;
    }

    /**
     * Reads id, name and value of every grade row in the order SQLite returns them; tipi is not
     * read.
     */
    public List<NotSistemi> GetNotSistemi(){
        String selectQuery = "SELECT * FROM " + tbNotSistemi +" ";

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<NotSistemi> sList = new ArrayList<>();
        NotSistemi s;
        if (cursor.moveToFirst()){
            do {
                s = new NotSistemi();
                s.setId(cursor.getInt(0));
                s.setAdi(cursor.getString(1));
                s.setDegeri(cursor.getDouble(2));

                sList.add(s);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sList;
    }

    /**
     * Returns null when no grade has that id.
     */
    public NotSistemi GetNotSistemiByID(int notSistemiID){
        String selectQuery = "SELECT * FROM " + tbNotSistemi +" ns where ns.id = " +notSistemiID;
        NotSistemi s = null;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            s = new NotSistemi();
            s.setId(cursor.getInt(0));
            s.setAdi(cursor.getString(1));
            s.setDegeri(cursor.getDouble(2));
        }
        cursor.close();
        return s;
    }

    /**
     * Fills only the id of each matching entry, so callers can count or address the rows but read
     * none of their other fields.
     */
    public List<OgrenciDers> GetStudentCoursesByCourseID(int courseID){
        String selectQuery = "SELECT * FROM " + tbOgrenciDers + " od where od.dersID = "+courseID;

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<OgrenciDers> odList = new ArrayList<>();
        OgrenciDers od;
        if (cursor.moveToFirst()){
            do {
                od = new OgrenciDers();
                od.setId(cursor.getInt(0));
                odList.add(od);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return odList;
    }

    /**
     * Inner joins drop any entry whose course or grade row is missing, so the list holds only
     * entries that carry both a credit and a grade value.
     */
    public List<OgrenciDers> GetStudentCoursesBySemesterID(int semesterID){
        String selectQuery = "SELECT od.id, d.kredisi, od.semesterId, ns.degeri, od.tekrarMi, d.id, d.adi FROM " + tbOgrenciDers +
                " od " +
                "INNER JOIN ders d on d.id = od.dersId " +
                "INNER JOIN notSistemi ns on ns.id = od.notu " +
                "where od.semesterId = " + semesterID;

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<OgrenciDers> odList = new ArrayList<>();
        OgrenciDers od;
        if (cursor.moveToFirst()){
            do {
                od = new OgrenciDers();
                od.setId(cursor.getInt(0));
                od.setCourseCredit(cursor.getDouble(1));
                od.setSemesterId(cursor.getInt(2));
                od.setCourseGradeNote(cursor.getDouble(3));
                // The repeat flag is true only when the stored value is exactly 1.
                od.setCourseRepeat(cursor.getInt(4) == 1);
                od.setCourseId(cursor.getInt(5));
                od.setCourseName(cursor.getString(6));
                odList.add(od);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return odList;
    }

    /**
     * Same mapping as GetStudentCoursesBySemesterID, but for several semesters at once, ordered by
     * semester id.
     */
    public List<OgrenciDers> GetStudentCoursesBySemesterIDs(ArrayList<Integer> semesterID){
        String selectQuery = "SELECT od.id, d.kredisi, od.semesterId, ns.degeri, od.tekrarMi, d.id, d.adi FROM " + tbOgrenciDers +
                " od " +
                "INNER JOIN ders d on d.id = od.dersId " +
                "INNER JOIN notSistemi ns on ns.id = od.notu " +
                "where od.semesterId in ( ";

        // Joins the ids with commas, none after the last; [3, 5, 7] gives "in ( 3,5,7)".
        for (int i = 0; i < semesterID.size(); i++) {
            if (i < semesterID.size() - 1)  {
                selectQuery += semesterID.get(i) + ",";
            } else {
                selectQuery += semesterID.get(i);
            }
        }
        selectQuery += ") order by od.semesterId";

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<OgrenciDers> odList = new ArrayList<>();
        OgrenciDers od;
        if (cursor.moveToFirst()){
            do {
                od = new OgrenciDers();
                od.setId(cursor.getInt(0));
                od.setCourseCredit(cursor.getDouble(1));
                od.setSemesterId(cursor.getInt(2));
                od.setCourseGradeNote(cursor.getDouble(3));
                od.setCourseRepeat(cursor.getInt(4) == 1);
                od.setCourseId(cursor.getInt(5));
                od.setCourseName(cursor.getString(6));
                odList.add(od);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return odList;
    }

    /**
     * Returns all courses ordered by code, each with its id, code, name, credit, class level and
     * semester text.
     */
    public List<Ders> GetAllCourses(){
        String selectQuery = "SELECT * FROM " + tbDers + " d order by d.kodu";

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Ders> dList = new ArrayList<>();
        Ders d;
        if (cursor.moveToFirst()){
            do {
                d = new Ders();
                d.setId(cursor.getInt(0));
                d.setCode(cursor.getString(1));
                d.setName(cursor.getString(2));
                // Credit is read as text and parsed, so the stored kredisi has to be numeric text
                // such as "3.0".
                d.setCredit(Double.parseDouble(cursor.getString(3)));
                d.setClassDegree(cursor.getInt(4));
                d.setSemester(cursor.getString(5));

                dList.add(d);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dList;
    }

    /**
     * Runs whatever query the caller passes; its column 0 must be an integer id and column 1 the
     * label text shown for it.
     */
    public List<SpinnerModel> GetAllSpinnerData(String sql) {
        List<SpinnerModel> labels = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                labels.add(new SpinnerModel(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Unlike most readers here this one closes the database once the cursor is read.
        db.close();
        return labels;
    }

    /**
     * Left joins keep entries whose course or grade row is missing; those rows get null code, name
     * and grade name and 0 for credit and grade value.
     */
    public List<OgrenciDers> GetAllStudentCourses (int semesterId) {
        String selectQuery = "SELECT od.id, d.kodu CourseCode, d.adi CourseName, d.kredisi CourseCredit, od.notu CourseGradeId, od.tekrarMi CourseRepeat, ns.adi, ns.degeri " +
                "FROM " + tbOgrenciDers + " od " +
                "left join ders d on d.id = od.dersId " +
                "left join notSistemi ns on ns.id = od.notu " +
                "where od.semesterId = " + semesterId;

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<OgrenciDers> odList = new ArrayList<>();
        OgrenciDers od;
        if (cursor.moveToFirst()){
            do {
                od = new OgrenciDers();
                od.setId(cursor.getInt(0));
                od.setCourseCode(cursor.getString(1));
                od.setCourseName(cursor.getString(2));
                od.setCourseCredit(cursor.getDouble(3));
                // The raw notu value is kept as the grade id so an edit screen can preselect it,
                // while columns 6 and 7 carry that grade's name and value.
                od.setCourseGradeId(cursor.getInt(4));
                od.setCourseRepeat(cursor.getInt(5) == 1);
                od.setCourseGradeName(cursor.getString(6));
                od.setCourseGradeNote(cursor.getDouble(7));

                odList.add(od);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return odList;

    }

    /**
     * Returns null when no semester has the id; tipiINT is computed as in GetAllSemester.
     */
    public Semester GetSemesterById(int id){
        String selectQuery = "SELECT id, adi, tipi, yili, case when tipi = 'GÜZ' then 1 when tipi = 'BAHAR' then 2 when tipi = 'YAZ' then 3 end tipiINT FROM " + tbSemester + " where id=" +id;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Semester s = new Semester();
        if (cursor.moveToFirst()){
            s.setId(cursor.getInt(0));
            s.setAdi(cursor.getString(1));
            s.setTipi(cursor.getString(2));
            s.setYili(cursor.getInt(3));
            s.setTipiINT(cursor.getInt(4));
        } else {
            s = null;
        }
        cursor.close();
        return s;
    }

    /**
     * Finds an entry for the same course in the same semester; passing the edited entry's id
     * excludes that row, and -1 searches all rows.
     */
    public OgrenciDers GetStudentCourseByCourseIdAndSemesterId(int courseId, int semesterId, int id){
        String selectQuery = "SELECT id FROM " + tbOgrenciDers + " where dersId= "+courseId + " and semesterId = " + semesterId;
        if (id > -1) {
            selectQuery += " and id <> " + id;
        }
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        OgrenciDers od = new OgrenciDers();
        // Only the id of the first match is filled, and null means there is no such entry.
        if (cursor.moveToFirst()){
            od.setId(cursor.getInt(0));
        } else {
            od = null;
        }
        cursor.close();
        return od;
    }

    /**
     * Returns the course with all six columns, or null when the id has no row.
     */
    public Ders GetCourseById(int id){
        String selectQuery = "SELECT * FROM " + tbDers + " where id=" +id;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Ders d = new Ders();
        if (cursor.moveToFirst()){
            d.setId(cursor.getInt(0));
            d.setCode(cursor.getString(1));
            d.setName(cursor.getString(2));
            d.setCredit(Double.parseDouble(cursor.getString(3)));
            d.setClassDegree(cursor.getInt(4));
            d.setSemester(cursor.getString(5));
        } else {
            d = null;
        }
        cursor.close();
        return d;
    }

    /**
     * Reads the course id, grade id and repeat flag of one entry; the id is set from the argument
     * and null is returned when the row is missing.
     */
    public OgrenciDers GetStudentCourseById(int id){
        String selectQuery = "SELECT dersId, notu, tekrarMi FROM " + tbOgrenciDers + " where id=" + id;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        OgrenciDers od = new OgrenciDers();

        if (cursor.moveToFirst()){
            od.setId(id);
            od.setCourseId(cursor.getInt(0));
            od.setCourseGradeId(cursor.getInt(1));
            od.setCourseRepeat(cursor.getInt(2) == 1);
        } else {
            od = null;
        }

        cursor.close();
        return od;
    }

    /**
     * COUNT(*) always yields one row, so this returns 0 for a semester with no entries.
     */
    public int GetCourseCountBySemesterId(int semesterId){
        String query = "select count(*) from ogrenciDers od where od.semesterId = " + semesterId;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        int count = 0;
        if (cursor.moveToFirst()){
            count = cursor.getInt(0);
        }

        cursor.close();
        return  count;
    }

    /**
     * Returns a two-element list, total credit then total credit times grade value; with 3 credits
     * at AA (4.0) and 2 at CC (2.0) that is [5.0, 16.0], and a semester with no matching entries
     * gives SUM as NULL, read as [0.0, 0.0].
     */
    public ArrayList<Double> ToplamKrediHesaplaBySemesterID(int semesterId) {
        String query = "select sum(d.kredisi) ToplamKredi, sum(d.kredisi * ns.degeri) ToplamPuan  " +
                "from ogrenciDers od " +
                "inner join ders d on d.id = od.dersId " +
                "inner join notSistemi ns on ns.id = od.notu " +
                "where od.semesterId = " + semesterId;

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<Double> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            list.add(cursor.getDouble(0));
            list.add(cursor.getDouble(1));
        }

        cursor.close();
        return list;
    }

    /**
     * True when the course already has an entry in any semester ordered earlier than semesterId,
     * either an earlier year or the same year with a lower tipi rank.
     */
    public boolean isRepeated(int semesterId, int courseId) {
        // Passing semesterId excludes the current semester, so only other semesters are compared.
        List<Semester> allSemesters = GetAllSemester(semesterId);
        Semester currentSemester = GetSemesterById(semesterId);

        boolean isExist = false;
        for (Semester semester : allSemesters) {
            if ((semester.getYili() < currentSemester.getYili()) || (semester.getYili() == currentSemester.getYili() && semester.getTipiINT() < currentSemester.getTipiINT())) {
                if (GetStudentCourseByCourseIdAndSemesterId(courseId, semester.getId(), -1) != null) {
                    isExist = true; break;
                }
            }
        }

        return isExist;
    }

    /**
     * Computes the credit-weighted average in SQL; 3 credits at 4.0 and 2 at 2.0 give (12 + 4) / 5
     * = 3.2.
     */
    public double GPAHesapla(int semesterId) {
        double gpa = 0;
        String query = "select sum(d.kredisi * ns.degeri)/sum(d.kredisi) GPA " +
                "from ogrenciDers od " +
                "inner join ders d on d.id = od.dersId " +
                "inner join notSistemi ns on ns.id = od.notu " +
                "where od.semesterId = " + semesterId;

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            // No matching rows, or a zero total credit, makes the expression NULL, which getDouble
            // reads as 0.
            gpa = cursor.getDouble(0);
        }

        cursor.close();
        return gpa;
    }

    /**
     * Returns the cumulative average up to semesterId, counting a course only at its latest
     * attempt up to that semester.
     */
    public double CGPAHesapla(int semesterId) {
        double cgpa = 0;
        double topKredi = 0, topNot = 0;

        List<Semester> allSemesters = GetAllSemester(semesterId);
        List<OgrenciDers> currentOgrenciDersList = new ArrayList<>();

        // A current semester without graded entries gives 0 before any other work is done.
        if (GetStudentCoursesBySemesterID(semesterId).size() == 0)
            return 0;

        if (allSemesters.size() == 0) {
            cgpa = GPAHesapla(semesterId);
        } else {
            Semester currentSemester = GetSemesterById(semesterId);
            List<Semester> calculatedSemesters = new ArrayList<>();
            ArrayList<Integer> semesterIDs = new ArrayList<>();

            for (Semester semester : allSemesters) {
                if ((semester.getYili() < currentSemester.getYili()) || (semester.getYili() == currentSemester.getYili() && semester.getTipiINT() < currentSemester.getTipiINT())) {
                    if (GetStudentCoursesBySemesterID(semester.getId()).size() == 0) {
                        // An earlier semester without graded entries also makes the result 0.
                        return 0;
                    }
                    calculatedSemesters.add(semester);
                    semesterIDs.add(semester.getId());
                }
            }

            // With no earlier semester the cumulative average equals the current semester's GPA.
            if (calculatedSemesters.size() == 0) {
                cgpa = GPAHesapla(semesterId);
            } else {

                // Current entries are always counted, and every earlier entry is checked against
                // them.
                currentOgrenciDersList = GetStudentCoursesBySemesterID(currentSemester.getId());

                for (int i = 0; i < calculatedSemesters.size(); i++) {
                    // remove(0) takes the int index overload, dropping the semester being handled;
                    // because the list follows the year-then-rank order, it then holds only the
                    // earlier semesters that come after it.
                    semesterIDs.remove(0);
                    // An earlier entry counts only if its course does not reappear in a later
                    // earlier semester or in the current one. Example: course X has 3 credits at
                    // DD in the first semester and is retaken at BB in the current one, and Y has
                    // 2 credits at AA; X is skipped in the first, so totals are 2 + 3 = 5 credits
                    // and 8 + 9 = 17 points, giving 3.4.
                    for (OgrenciDers od : GetStudentCoursesBySemesterID(calculatedSemesters.get(i).getId())) {
                        List<OgrenciDers> tempDersList = new ArrayList<>();
                        if (semesterIDs.size() > 0)
                            tempDersList.addAll(GetStudentCoursesBySemesterIDs(semesterIDs));
                        tempDersList.addAll(currentOgrenciDersList);

                        boolean isRepeated = false;
                        for (OgrenciDers d : tempDersList) {
                            if (d.getCourseId() == od.getCourseId()) {
                                isRepeated = true;
                                break;
                            }
                        }

                        if (!isRepeated) {
                            topKredi += od.getCourseCredit();
                            topNot += od.getCourseGradeNote() * od.getCourseCredit();
                        }
                    }
                }

                // Adds every current-semester entry after the earlier semesters have been
                // filtered.
                for (OgrenciDers od : currentOgrenciDersList) {
                    topKredi += od.getCourseCredit();
                    topNot += od.getCourseGradeNote() * od.getCourseCredit();
                }

                cgpa = topNot / topKredi;
            }
        }
        return cgpa;
    }

    /**
     * Runs a single statement with no result and leaves the connection open.
     */
    public void ExecuteSQL(String sql) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sql);
    }

    /**
     * Binds bindArgs to the ? placeholders in sql in order, so values are not spliced into the SQL
     * text.
     */
    public void ExecuteSQL(String sql, Object[] bindArgs) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sql, bindArgs);
    }
}
