package com.melreza.xch.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the area list (asset location.json) with its cities and their districts.
 * Serializable because the area picker gets the list in its arguments.
 */
public class Province implements Serializable {

    private String territoryCode;
    private String territoryName;
    private List<City> cities;

    public String getTerritoryCode() {
        return territoryCode;
    }

    public String getTerritoryName() {
        return territoryName;
    }

    public List<City> getCities() {
        return cities;
    }

    public static class City implements Serializable {
        private String territoryCode;
        private String territoryName;
        private List<Area> areas;

        public String getTerritoryCode() {
            return territoryCode;
        }

        public String getTerritoryName() {
            return territoryName;
        }

        public List<Area> getAreas() {
            return areas;
        }
    }

    public static class Area implements Serializable {
        private String territoryCode;
        private String territoryName;

        public String getTerritoryCode() {
            return territoryCode;
        }

        public String getTerritoryName() {
            return territoryName;
        }
    }
}
