/*
 * Plain data holder for an event: a long id and date, from/to text, contact details, three photo
 * strings, one videos string, title, subtitle, description and two int flags. Each setter carries
 * a Column annotation with the column name, and getters return fields unchanged. Every String
 * starts empty rather than null, status starts at 0 and isActive at 1, so a new Events holds
 * usable values before any setter runs.
 */
package org.garraro.models;

import com.peasx.app.droidglobal.http.query.Column;

public class Events {

    /**
     * ID
     * LONG_DATE
     * DATE_FROM_TO
     * TIME_FROM_TO
     * CONTACT_NAME
     * CONTACT_NO
     * CONTACT_EMAIL
     * PHOTO_ONE
     * PHOTO_TWO
     * PHOTO_THREE
     * VIDEOS
     * TITTLE
     * SUB_TITTLE
     * DESCRIPTION
     * STATUS
     * IS_ACTIVE
     */

    long id = 0;
    long longDate = 0;
    /**
     * Date and time ranges are each one string, and nothing here splits them or checks them
     * against longDate.
     */
    String dateFromTo = "";
    String timeFromTo = "";
    String contactName = "";
    String contactNo = "";
    String contactEmail = "";
    /**
     * Photos take three fixed slots rather than a list, and an unused slot stays an empty string.
     */
    String photoOne = "";
    String photoTwo = "";
    String photoThree = "";
    /**
     * All videos share one string, so any separator between them is up to whoever writes and reads
     * it.
     */
    String videos = "";
    String title = "";
    String subTitle = "";
    String description = "";
    int status = 0;
    /**
     * An Events built without setters reports isActive 1 and status 0.
     */
    int isActive = 1;

    /**
     * The Column tags sit on setters only, and getters carry none.
     */
    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "LONG_DATE")
    public void setLongDate(long longDate) {
        this.longDate = longDate;
    }

    @Column(name = "DATE_FROM_TO")
    public void setDateFromTo(String dateFromTo) {
        this.dateFromTo = dateFromTo;
    }

    @Column(name = "TIME_FROM_TO")
    public void setTimeFromTo(String timeFromTo) {
        this.timeFromTo = timeFromTo;
    }

    @Column(name = "CONTACT_NAME")
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    @Column(name = "CONTACT_NO")
    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    @Column(name = "CONTACT_EMAIL")
    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    @Column(name = "PHOTO_ONE")
    public void setPhotoOne(String photoOne) {
        this.photoOne = photoOne;
    }

    @Column(name = "PHOTO_TWO")
    public void setPhotoTwo(String photoTwo) {
        this.photoTwo = photoTwo;
    }

    @Column(name = "PHOTO_THREE")
    public void setPhotoThree(String photoThree) {
        this.photoThree = photoThree;
    }

    @Column(name = "VIDEOS")
    public void setVideos(String videos) {
        this.videos = videos;
    }

    /**
     * The tag is spelled TITTLE while the method is setTitle; it is the annotation, not the method
     * name, that gives the column name.
     */
    @Column(name = "TITTLE")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same spelling as TITTLE: SUB_TITTLE names the column for subTitle.
     */
    @Column(name = "SUB_TITTLE")
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Column(name = "DESCRIPTION")
    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "STATUS")
    public void setStatus(int status) {
        this.status = status;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }






    public long getId() {
        return id;
    }

    public long getLongDate() {
        return longDate;
    }

    public String getDateFromTo() {
        return dateFromTo;
    }

    public String getTimeFromTo() {
        return timeFromTo;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getPhotoOne() {
        return photoOne;
    }

    public String getPhotoTwo() {
        return photoTwo;
    }

    public String getPhotoThree() {
        return photoThree;
    }

    public String getVideos() {
        return videos;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public int getIsActive() {
        return isActive;
    }
}
