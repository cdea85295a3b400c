/*
 * User profile record marked as a Room entity, whose table takes the class name by default, keyed
 * by id. Apart from the long id every field is a String starting empty, including date of birth,
 * age, registration and last-active values, so no number or date parsing happens here. Each setter
 * carries a Column tag with the column name. AppObserver and AppStatic both start from a fresh
 * Users, so these defaults are what they hand out before a real user arrives.
 */
package org.garraro.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.peasx.app.droidglobal.http.query.Column;

/*
 * <p>ID - 0 <br/>
 *
 * SL_NO <br/>
 * NAME <br/>
 * DESIGNATION <br/>
 * MOTHER_NAME <br/>
 * FATHER_NAME <br/>
 * DATE_OF_BIRTH <br/>
 * AGE <br/>
 * CLASSS <br/>
 * INSTITUTE <br/>
 * DISCRICT <br/>
 * IMAGE <br/>
 * DESCRIPTION <br/>
 * PHONE_NO <br/>
 * EMAIL <br/>
 * PASSWORD <br/>
 * FCM_NO <br/>
 * LOCALITY <br/>
 * CITY <br/>
 * BLOOD_GROUP <br/>
 * ZIP <br/>
 * REG_ON <br/>
 * LAST_ACTIVE <br/>
 * ACCESS</p>
 * */
@Entity
public class Users {
    @PrimaryKey
    long id = 0;
    String slNo = "";
    String name = "";
    String designation = "";
    String motherName = "";
    String fatherName = "";
    String dateOfBirth = "";
    /**
     * age is text and separate from dateOfBirth, and nothing here keeps the two consistent.
     */
    String age = "";
    /**
     * classs and its CLASSS column are spelled as they stand, as is the setter setClasss.
     */
    String classs = "";
    String institute = "";
    /**
     * The field is district while its column tag reads DISCRICT; the tag, not the field name,
     * gives the column name.
     */
    String district = "";
    /**
     * image holds a String, not a Bitmap, and turning it into a picture is left to callers.
     */
    String image = "";
    String description = "";
    String phoneNo = "";
    String email = "";
    String password = "";
    String fcmNo = "";
    String locality = "";
    String city = "";
    String bloodGroup = "";
    /**
     * zipCode is text, so leading zeros survive; its column tag is ZIP.
     */
    String zipCode = "";
    /**
     * regOn and lastActive are kept as text with no format enforced here.
     */
    String regOn = "";
    String lastActive = "";
    String access = "";


    /**
     * Each setter has exactly one Column tag, and the tags follow the upper-case list above rather
     * than the Java names, as with DISCRICT and ZIP.
     */
    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "SL_NO")
    public void setSlNo(String slNo) {
        this.slNo = slNo;
    }

    @Column(name = "NAME")
    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "DESIGNATION")
    public void setDesignation(String designation) {
        this.designation = designation;
    }

    @Column(name = "MOTHER_NAME")
    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    @Column(name = "FATHER_NAME")
    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    @Column(name = "DATE_OF_BIRTH")
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    @Column(name = "AGE")
    public void setAge(String age) {
        this.age = age;
    }

    @Column(name = "CLASSS")
    public void setClasss(String classs) {
        this.classs = classs;
    }

    @Column(name = "INSTITUTE")
    public void setInstitute(String institute) {
        this.institute = institute;
    }

    @Column(name = "DISCRICT")
    public void setDistrict(String district) {
        this.district = district;
    }

    @Column(name = "IMAGE")
    public void setImage(String image) {
        this.image = image;
    }

    @Column(name = "DESCRIPTION")
    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "PHONE_NO")
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Column(name = "EMAIL")
    public void setEmail(String email) {
        this.email = email;
    }

    @Column(name = "PASSWORD")
    public void setPassword(String password) {
        this.password = password;
    }

    @Column(name = "FCM_NO")
    public void setFcmNo(String fcmNo) {
        this.fcmNo = fcmNo;
    }

    @Column(name = "LOCALITY")
    public void setLocality(String locality) {
        this.locality = locality;
    }

    @Column(name = "CITY")
    public void setCity(String city) {
        this.city = city;
    }

    @Column(name = "BLOOD_GROUP")
    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    @Column(name = "ZIP")
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Column(name = "REG_ON")
    public void setRegOn(String regOn) {
        this.regOn = regOn;
    }



    @Column(name = "LAST_ACTIVE")
    public void setLastActive(String lastActive) {
        this.lastActive = lastActive;
    }

    /**
     * access is free text, and no set of allowed values is checked here.
     */
    @Column(name = "ACCESS")
    public void setAccess(String access) {
        this.access = access;
    }


    /**
     * Getters carry no annotations and return fields unchanged, so an unset field reads back as an
     * empty string or 0.
     */
    public long getId() {
        return id;
    }

    public String getSlNo() {
        return slNo;
    }

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getAge() {
        return age;
    }

    public String getClasss() {
        return classs;
    }

    public String getInstitute() {
        return institute;
    }

    public String getDistrict() {
        return district;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getFcmNo() {
        return fcmNo;
    }

    public String getLocality() {
        return locality;
    }

    public String getCity() {
        return city;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getRegOn() {
        return regOn;
    }

    public String getLastActive() {
        return lastActive;
    }

    public String getAccess() {
        return access;
    }
}
