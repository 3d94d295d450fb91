package com.fenratec.salestrendz.model;

public class OrderHistoryInfo {


    public static class OrderProducts {

    }

}
