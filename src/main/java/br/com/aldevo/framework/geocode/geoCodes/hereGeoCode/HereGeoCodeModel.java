/*
 * Plain data holders that Gson fills from the geocoding JSON. The top object holds a Response,
 * which holds MetaInfo and a list of View; each View holds a list of Result, and each Result holds
 * a Location with positions, a map view box and an Address. Gson's default naming matches JSON
 * keys to field names exactly, so the capitalised field names are the keys expected in the
 * payload, and renaming a field leaves it unset without any error. Keys absent from the payload
 * leave object fields null and numeric fields at zero.
 */
package br.com.aldevo.framework.geocode.geoCodes.hereGeoCode;

import java.util.List;

public  class HereGeoCodeModel {
	/**
	 * Coordinate pair that HereGeoCode turns into the GeoPosicao of each Endereco. If the position
	 * object is present but lacks Latitude or Longitude, that coordinate is 0.0.
	 */
	public class DisplayPosition {
		private double Latitude;

		public double getLatitude() {
			return Latitude;
		}

		public void setLatitude(double latitude) {
			Latitude = latitude;
		}

		public double getLongitude() {
			return Longitude;
		}

		public void setLongitude(double longitude) {
			Longitude = longitude;
		}

		private double Longitude;
	};

	/**
	 * Same Latitude and Longitude shape as DisplayPosition, parsed from a list on Location.
	 * HereGeoCode reads DisplayPosition, not this list.
	 */
	public class NavigationPosition {
		private double Latitude;

		public double getLatitude() {
			return Latitude;
		}

		public void setLatitude(double latitude) {
			Latitude = latitude;
		}

		public double getLongitude() {
			return Longitude;
		}

		public void setLongitude(double longitude) {
			Longitude = longitude;
		}

		private double Longitude;
	};

	/**
	 * One of the two corner objects held by MapView, with the same coordinate shape as
	 * DisplayPosition.
	 */
	public class TopLeft {
		private double Latitude;

		public double getLatitude() {
			return Latitude;
		}

		public void setLatitude(double latitude) {
			Latitude = latitude;
		}

		public double getLongitude() {
			return Longitude;
		}

		public void setLongitude(double longitude) {
			Longitude = longitude;
		}

		private double Longitude;
	};

	public class BottomRight {
		private double Latitude;

		public double getLatitude() {
			return Latitude;
		}

		public void setLatitude(double latitude) {
			Latitude = latitude;
		}

		public double getLongitude() {
			return Longitude;
		}

		public void setLongitude(double longitude) {
			Longitude = longitude;
		}

		private double Longitude;
	};

	/**
	 * Box made of two corner objects, read from the keys TopLeft and BottomRight, each holding
	 * Latitude and Longitude.
	 */
	public class MapView {

        public TopLeft getTopLeft() {
            return TopLeft;
        }

        public void setTopLeft(TopLeft topLeft) {
            TopLeft = topLeft;
        }

        public BottomRight getBottomRight() {
            return BottomRight;
        }

        public void setBottomRight(BottomRight bottomRight) {
            BottomRight = bottomRight;
        }

        private TopLeft TopLeft;
		private BottomRight BottomRight;
	};

	/**
	 * Unlike the other classes, its fields are lower case, so the JSON keys must be value and key
	 * for Gson to fill them.
	 */
	public class AdditionalData {

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        private String value, key;
	};

	/**
	 * Textual address of one result. HereGeoCode copies Street, Label, PostalCode, City, State and
	 * Country into Endereco; District and AdditionalData are parsed but not copied.
	 */
	public class Address {

		public String getLabel() {
            return Label;
        }

        public void setLabel(String label) {
            Label = label;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getDistrict() {
            return District;
        }

        public void setDistrict(String district) {
            District = district;
        }

        public String getStreet() {
            return Street;
        }

        public void setStreet(String street) {
            Street = street;
        }

        public String getPostalCode() {
            return PostalCode;
        }

        public void setPostalCode(String postalCode) {
            PostalCode = postalCode;
        }

        public List<AdditionalData> getAdditionalData() {
            return AdditionalData;
        }

        public void setAdditionalData(List<AdditionalData> additionalData) {
            AdditionalData = additionalData;
        }

        private String Label, Country, State, City, District, Street, PostalCode;
		private List<AdditionalData> AdditionalData;

	};
	/**
	 * Holds what HereGeoCode needs per result. HereGeoCode dereferences Address and
	 * DisplayPosition without null checks, so if either is missing, that result is skipped.
	 */
	public class Location {

		public String getLocationId() {
            return LocationId;
        }

        public void setLocationId(String locationId) {
            LocationId = locationId;
        }

        public String getLocationType() {
            return LocationType;
        }

        public void setLocationType(String locationType) {
            LocationType = locationType;
        }

        public DisplayPosition getDisplayPosition() {
            return DisplayPosition;
        }

        public void setDisplayPosition(DisplayPosition displayPosition) {
            DisplayPosition = displayPosition;
        }

        public List<NavigationPosition> getNavigationPosition() {
            return NavigationPosition;
        }

        public void setNavigationPosition(List<NavigationPosition> navigationPosition) {
            NavigationPosition = navigationPosition;
        }

        public MapView getMapView() {
            return MapView;
        }

        public void setMapView(MapView mapView) {
            MapView = mapView;
        }

        public Address getAddress() {
            return Address;
        }

        public void setAddress(Address address) {
            Address = address;
        }

        private String LocationId;
		private String LocationType;
		private DisplayPosition DisplayPosition;
		private List<NavigationPosition> NavigationPosition;
		private MapView MapView;
		private Address Address;

	};

	/**
	 * City is read as an int and Street as a list of doubles. A value Gson cannot convert to these
	 * types throws during fromJson, and HereGeoCode reports that as GeoCodeNotFoundException.
	 */
	public class MatchQuality {

		public int getCity() {
            return City;
        }

        public void setCity(int city) {
            City = city;
        }

        public List<Double> getStreet() {
            return Street;
        }

        public void setStreet(List<Double> street) {
            Street = street;
        }

        private int City;
		private List<Double> Street;
	};
	/**
	 * One match. Relevance and MatchLevel are taken as given and are not used to order or filter
	 * anything in HereGeoCode, which keeps payload order.
	 */
	public class Result {

		public int getRelevance() {
            return Relevance;
        }

        public void setRelevance(int relevance) {
            Relevance = relevance;
        }

        public String getMatchLevel() {
            return MatchLevel;
        }

        public void setMatchLevel(String matchLevel) {
            MatchLevel = matchLevel;
        }

        public MatchQuality getMatchQuality() {
            return MatchQuality;
        }

        public void setMatchQuality(MatchQuality matchQuality) {
            MatchQuality = matchQuality;
        }

        public Location getLocation() {
            return Location;
        }

        public void setLocation(Location location) {
            Location = location;
        }

        private int Relevance;
		private String MatchLevel;
		private MatchQuality MatchQuality;
		private Location Location;

	};
	/**
	 * Group of results. The accessors keep the leading underscore, and the field maps to the _type
	 * key.
	 */
	public class View {

        public String get_type() {
            return _type;
        }

        public void set_type(String _type) {
            this._type = _type;
        }

        public int getViewId() {
            return ViewId;
        }

        public void setViewId(int viewId) {
            ViewId = viewId;
        }

        public List<Result> getResult() {
            return Result;
        }

        public void setResult(List<Result> result) {
            Result = result;
        }

        private String _type;
		private int ViewId;
		private List<Result> Result;
	};

	/**
	 * Timestamp is kept as the raw string from the payload and is not parsed into a date.
	 */
	public class MetaInfo {

        public String getTimestamp() {
            return Timestamp;
        }

        public void setTimestamp(String timestamp) {
            Timestamp = timestamp;
        }

        private String Timestamp;
	};

	/**
	 * Wrapper under the top-level Response key. HereGeoCode iterates its View list, and the whole
	 * conversion fails if that list is absent.
	 */
	public class Response {

        public MetaInfo getMetaInfo() {
            return MetaInfo;
        }

        public void setMetaInfo(MetaInfo metaInfo) {
            MetaInfo = metaInfo;
        }

        public List<View> getView() {
            return View;
        }

        public void setView(List<View> views) {
            View = views;
        }

        private MetaInfo MetaInfo;
		private List<View> View;
	};

	public HereGeoCodeModel.Response getResponse() {
        return Response;
    }

    public void setResponse(HereGeoCodeModel.Response response) {
        Response = response;
    }

    /**
     * Null when the payload has no Response key, which HereGeoCode turns into
     * GeoCodeNotFoundException.
     */
    public HereGeoCodeModel.Response Response;

}
