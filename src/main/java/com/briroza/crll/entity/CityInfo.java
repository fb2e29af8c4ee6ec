/*
 * City row that OrmLite maps to the city_info table, which DBHelper creates and rebuilds.
 */
package com.briroza.crll.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "city_info")
public class CityInfo {
    /**
     * id is the primary key, so no two rows can share one.
     */
    @DatabaseField(id = true)
    private String id;
    /**
     * name and title are plain columns named after their fields.
     */
    @DatabaseField
    private String name;
    @DatabaseField
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
