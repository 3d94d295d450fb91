package com.fenratec.salestrendz.model;
public class VisitStockModel {}
