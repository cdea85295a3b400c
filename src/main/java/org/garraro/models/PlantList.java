/*
 * Plant record marked as a Room entity, whose table takes the class name by default, with id as
 * primary key; each setter also carries a Column tag. Fields default to 0, empty strings and
 * isActive 1.
 */
package org.garraro.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.peasx.app.droidglobal.http.query.Column;

/*
 * ID - 0
 * USER_ID
 * PLANT_DATE
 * NAME
 * ALT_NAME
 * PHOTO
 * DESCRIPTION
 * IS_ACTIVE
 * */
@Entity
public class PlantList {
    @PrimaryKey
    long id = 0;
    long userId = 0;
    /**
     * plantDate is a bare long whose unit is not fixed here.
     */
    long plantDate = 0;
    String plantName = "";
    String altName = "";
    String photo = "";
    String description = "";
    int isActive = 1;

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "USER_ID")
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Column(name = "PLANT_DATE")
    public void setPlantDate(long plantDate) {
        this.plantDate = plantDate;
    }

    /**
     * The column is NAME, not PLANT_NAME, so the tag rather than the field name links the two.
     */
    @Column(name = "NAME")
    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    @Column(name = "ALT_NAME")
    public void setAltName(String altName) {
        this.altName = altName;
    }

    @Column(name = "PHOTO")
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    @Column(name = "DESCRIPTION")
    public void setDescription(String description) {
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public long getPlantDate() {
        return plantDate;
    }

    public String getPlantName() {
        return plantName;
    }

    public String getAltName() {
        return altName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDescription() {
        return description;
    }

    public int getIsActive() {
        return isActive;
    }
}
