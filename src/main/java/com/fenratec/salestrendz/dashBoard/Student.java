/*
 * Holds a name and an email address as two mutable strings, set by the constructor and read or
 * replaced through plain getters and setters.
 */
package com.fenratec.salestrendz.dashBoard;

public class Student {
    String Name;
    String EmailId;

    public Student(String name, String emailId) {
        Name = name;
        EmailId = emailId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }
}
