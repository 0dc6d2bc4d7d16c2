// Stand-in for the services catalogue API (the app's IServicesApi, v1/services): the app's services
// and the banks' biometric services, kept in memory. Not the real service; the catalogue starts
// from a few made-up items.
package ru.obretec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import ru.obretec.stub.server.StubServer.Reply;

/**
 * GET v1/services answers the catalogue in the order added, GET v1/services/{id} the service of
 * that id (404 for an id the catalogue lacks) and GET v1/services/banks the banks' services.
 */
public final class ServicesService {

    private static final String CATALOGUE = """
        {"services": [
          {"categoryId": 0, "onOffBioTypes": ["CONFIRMED"], "providerTitle": "Сайт правительства Москвы",
           "serviceTitle": "Доступ к электронной медицинской карте", "serviceDescriptionShort": "Сайт правительства Москвы",
           "shareImagePath": "/upload/uf/796/copy_3x.png", "blocks": [
            {"type": "DESCRIPTION", "title": "Описание услуги", "benefits": [],
             "description": "<h2>Получите</h2> доступ к электронной медицинской карте при помощи стандартной биометрии.<a href=\\"https://yandex.ru\\">Яндекс</a>"},
            {"type": "BUTTON_BLOCK", "buttonEntity": {"type": "MAP", "text": "показать отделения"}, "benefits": [],
             "description": "Посмотреть на карте адреса отделений банка."}]},
          {"categoryId": 2, "onOffBioTypes": ["STANDARD_PHOTO_AND_PASS"], "providerTitle": "Сайт правительства Москвы",
           "serviceTitle": "Вклад “Надежный”", "serviceDescriptionShort": "Сайт правительства Москвы",
           "buttonStatus": {"type": "CONFIRMED"}, "shareImagePath": "", "blocks": [
            {"type": "BENEFIT", "benefits": [{"type": 0, "text": "Формат", "included": "Онлайн"}]}]},
          {"categoryId": 3, "onOffBioTypes": ["SIMPLIFIED"], "providerTitle": "Сайт правительства Москвы",
           "serviceTitle": "Вклад “Сберегательный”", "serviceDescriptionShort": "Сайт правительства Москвы",
           "shareImagePath": "", "blocks": [
            {"type": "BUTTON_BLOCK", "buttonEntity": {"type": "LINK", "text": "показать отделения", "url": "https://yandex.ru"},
             "benefits": [], "description": "Посмотреть на карте адреса отделений банка."}]}],
         "banks": [
          {"id": 123, "title": "Сбербанк", "bankProviderBik": "1037739010891", "symbolCode": "SBER_M",
           "titleService": "Биометрия со Сбер", "descriptionService": "Пользуйтесь услугами банка без паспорта",
           "descriptionHowToSub": "Как подключить сервис", "howToListRu": ["Дайте согласие банку"],
           "howToListEn": [], "moreInfo": "", "url": "", "urlStores": ""}]}
        """;

    private final Map<Integer, JsonObject> services = new LinkedHashMap<>();
    private final JsonArray banks;
    private StubServer server;
    private String base;

    ServicesService() {
        JsonObject catalogue = StubServer.GSON.fromJson(CATALOGUE, JsonObject.class);
        for (JsonElement service : catalogue.getAsJsonArray("services")) {
            services.put(service.getAsJsonObject().get("categoryId").getAsInt(), service.getAsJsonObject());
        }
        banks = catalogue.getAsJsonArray("banks");
    }

    synchronized void register(StubServer server, String base) {
        this.server = server;
        this.base = base;
        server.route("GET", base + "v1/services", call -> list());
        server.route("GET", base + "v1/services/banks", call -> Reply.json(200, banks));
        services.keySet().forEach(this::route);
    }

    /** A service with no blocks listed from now on; bioTypes are the app's BioType names. For tests. */
    public synchronized void addService(int id, String title, String provider, String... bioTypes) {
        JsonObject service = new JsonObject();
        service.addProperty("categoryId", id);
        JsonArray types = new JsonArray();
        for (String type : bioTypes) types.add(type);
        service.add("onOffBioTypes", types);
        service.addProperty("providerTitle", provider);
        service.addProperty("serviceTitle", title);
        service.addProperty("serviceDescriptionShort", provider);
        service.addProperty("shareImagePath", "");
        service.add("blocks", new JsonArray());
        services.put(id, service);
        route(id);
    }

    // The path names the service: one route per service, so an id the catalogue lacks gets 404.
    private void route(int id) {
        server.route("GET", base + "v1/services/" + id, call -> service(id));
    }

    private synchronized Reply list() {
        JsonArray list = new JsonArray();
        services.values().forEach(service -> list.add(service.deepCopy()));
        return Reply.json(200, list);
    }

    private synchronized Reply service(int id) {
        return Reply.json(200, services.get(id).deepCopy());
    }
}
