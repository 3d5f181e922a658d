/*
 * Describes one goods-list response as a tree of plain beans with no logic beyond getters and
 * setters: a success flag and a DataBeanX payload at the top, then a currentScroll string, a
 * scrollSize count and a list of DataBean items, each with PicsBean picture entries and an
 * optional GoodsServiceBean. getMock feeds the fixed text from mockJson to JsonUtils.fromJson, so
 * the mock text is turned into these classes by the same JsonUtils call any caller would use. The
 * keys in that text use the same names as the declared fields, such as data, success,
 * currentScroll, scrollSize, id, price, pics and pic. Many item keys in the text, such as brandId,
 * model, spuId and unit, have no field anywhere in these classes.
 */
package com.ralvito.jingxuan.model;

import com.ralvito.jingxuan.utils.JsonUtils;

import java.util.List;

/**
 * Declares BaseModel with itself as the type argument and overrides getMock and mockJson. It adds
 * only the success flag and the data payload; errorCode, line and message, which sit beside them
 * in the mock text, have no field in this class.
 */
public class GoodsListBean extends BaseModel<GoodsListBean> {

    /**
     * errorCode : 0
     * line : null
     * message : 成功
     * success : true
     */

    private DataBeanX data;
    /**
     * Primitive boolean: a new instance holds false until setSuccess runs or a parsed value is
     * written, so false alone cannot tell a failed response from one where the key never arrived.
     */
    private boolean success;


    /**
     * Builds an instance from the mockJson text. It passes this.getClass(), the runtime class,
     * rather than GoodsListBean.class, so a subclass that calls it asks JsonUtils for its own
     * type. Nothing is cached: every call parses the whole string again.
     */
    @Override
    public GoodsListBean getMock() {
        // No try block surrounds the call, so whatever fromJson does on bad input, throwing or
        // returning null, is passed straight to the caller. Any edit to mockJson must keep it
        // valid JSON whose values fit the declared field types.
        return JsonUtils.fromJson(mockJson(),this.getClass());
    }

    /**
     * Returns the stored payload itself, not a copy. It is null until setData runs or a parsed
     * value fills it, so a chain such as getData().getData() needs a null check first.
     */
    public DataBeanX getData() {
        return data;
    }

    /**
     * Stores the reference as given, with no null check or copy; later changes made to the passed
     * DataBeanX show through getData.
     */
    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Takes the is prefix that bean naming uses for a primitive boolean getter.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Overwrites only the flag; nothing ties it to data, so success can be true while the payload
     * is null, or false with items present.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Supplies a fixed response in the same shape these classes model: an outer object with data,
     * errorCode 0, line null, message and success true, and an inner data object holding
     * currentScroll, a data array of goods items and scrollSize 10. The items repeat identical
     * values, including the same id, price 0.01, size 0, goodsService null and a pics array of
     * four pic entries. None of them has a skuImageUrl key.
     */
    @Override
    public String mockJson() {
        // Built from adjacent string literals joined with plus signs; quotes inside keys and
        // values are escaped, and slashes inside the links are written so that the string holds a
        // backslash before each slash, a JSON escape that reads back as a plain slash. Braces,
        // brackets and commas must stay balanced across all the pieces, since one missing comma
        // between items makes the whole text fail to parse.
        return "{\n" +
                "   \"data\": {\n" +
                "     \"currentScroll\": \"DnF1ZXJ5VGhlbkZldGNoBQAAAAAAGgFRFkw0WGJNZUNNU3FDRzZNVUxiRE56ZmcAAAAAABoBThZMNFhiTWVDTVNxQ0c2TVVMYkROemZnAAAAAAAaAVIWTDRYYk1lQ01TcUNHNk1VTGJETnpmZwAAAAAAGgFQFkw0WGJNZUNNU3FDRzZNVUxiRE56ZmcAAAAAABoBTxZMNFhiTWVDTVNxQ0c2TVVMYkROemZn\",\n" +
                "     \"data\": [\n" +
                "       {\n" +
                "         \"appShowState\": null,\n" +
                "         \"attributes\": null,\n" +
                "          \"brandId\": 171,\n" +
                "         \"brandName\": null,\n" +
                "         \"buyInstructions\": \"\\n规格\\n\\n容量\\n    18L\\n\\n涂层类别\\n    面漆\\n\\n涂料光泽\\n    哑光\\n\\n涂料类型\\n    其他\\n\\n保质期\\n    3年\\n\\n混合比例\\n    见桶身\\n\\n涂刷面积(㎡)\\n    117㎡(2遍，仅供参考)\\n\\n\",\n" +
                "          \"createTime\": null,\n" +
                "        \"goodsDetails\": \"http:\\/\\/192.168.129.83\\/pic\\/10031005300692540000\\/wKiBU1v2qSaAahotAAATxwMLEm0198.png\",\n" +
                "         \"goodsInstallCost\": null,\n" +
                "         \"goodsService\": null,\n" +
                "          \"goodsSupplyPeriod\": null,\n" +
                "        \"id\": \"1065591908851220480\",\n" +
                "         \"leafClassId\": 1675,\n" +
                "         \"leafClassName\": null,\n" +
                "        \"level\": null,\n" +
                "          \"model\": \"油漆11\",\n" +
                "          \"number\": \"101291\",\n" +
                "         \"packings\": null,\n" +
                "         \"parts\": null,\n" +
                "       \"pics\": [\n" +
                "         {\n" +
                "             \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10090009700652434000\\/wKiBU1v2qQmAWkoFAAAhggkvbY4912.jpg\"\n" +
                "           },\n" +
                "            {\n" +
                "           \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10058006800772476000\\/wKiBU1v2qQ6ARABrAAATxwMLEm0334.png\"\n" +
                "            },\n" +
                "            {\n" +
                "            \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10019008300862412000\\/wKiBU1v2qRGABvyiAAATxwMLEm0154.png\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10098001600822420000\\/wKiBU1v2qRSAS3oUAAATxwMLEm0753.png\"\n" +
                "           }\n" +
                "          ],\n" +
                "         \"price\": 0.01,\n" +
                "         \"promotionRules\": null,\n" +
                "         \"publishers\": null,\n" +
                "         \"service\": null,\n" +
                "         \"serviceCity\": null,\n" +
                "         \"shelfTime\": null,\n" +
                "         \"shopId\": null,\n" +
                "         \"showName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "          \"size\": 0,\n" +
                "        \"spuId\": 698,\n" +
                "         \"state\": null,\n" +
                "          \"store\": null,\n" +
                "         \"sysName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "         \"type\": 1,\n" +
                "         \"unit\": \"L\",\n" +
                "         \"updateTime\": null\n" +
                "       },\n" +
                "{\n" +
                "         \"appShowState\": null,\n" +
                "         \"attributes\": null,\n" +
                "          \"brandId\": 171,\n" +
                "         \"brandName\": null,\n" +
                "         \"buyInstructions\": \"\\n规格\\n\\n容量\\n    18L\\n\\n涂层类别\\n    面漆\\n\\n涂料光泽\\n    哑光\\n\\n涂料类型\\n    其他\\n\\n保质期\\n    3年\\n\\n混合比例\\n    见桶身\\n\\n涂刷面积(㎡)\\n    117㎡(2遍，仅供参考)\\n\\n\",\n" +
                "          \"createTime\": null,\n" +
                "        \"goodsDetails\": \"http:\\/\\/192.168.129.83\\/pic\\/10031005300692540000\\/wKiBU1v2qSaAahotAAATxwMLEm0198.png\",\n" +
                "         \"goodsInstallCost\": null,\n" +
                "         \"goodsService\": null,\n" +
                "          \"goodsSupplyPeriod\": null,\n" +
                "        \"id\": \"1065591908851220480\",\n" +
                "         \"leafClassId\": 1675,\n" +
                "         \"leafClassName\": null,\n" +
                "        \"level\": null,\n" +
                "          \"model\": \"油漆11\",\n" +
                "          \"number\": \"101291\",\n" +
                "         \"packings\": null,\n" +
                "         \"parts\": null,\n" +
                "       \"pics\": [\n" +
                "         {\n" +
                "             \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10090009700652434000\\/wKiBU1v2qQmAWkoFAAAhggkvbY4912.jpg\"\n" +
                "           },\n" +
                "            {\n" +
                "           \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10058006800772476000\\/wKiBU1v2qQ6ARABrAAATxwMLEm0334.png\"\n" +
                "            },\n" +
                "            {\n" +
                "            \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10019008300862412000\\/wKiBU1v2qRGABvyiAAATxwMLEm0154.png\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10098001600822420000\\/wKiBU1v2qRSAS3oUAAATxwMLEm0753.png\"\n" +
                "           }\n" +
                "          ],\n" +
                "         \"price\": 0.01,\n" +
                "         \"promotionRules\": null,\n" +
                "         \"publishers\": null,\n" +
                "         \"service\": null,\n" +
                "         \"serviceCity\": null,\n" +
                "         \"shelfTime\": null,\n" +
                "         \"shopId\": null,\n" +
                "         \"showName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "          \"size\": 0,\n" +
                "        \"spuId\": 698,\n" +
                "         \"state\": null,\n" +
                "          \"store\": null,\n" +
                "         \"sysName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "         \"type\": 1,\n" +
                "         \"unit\": \"L\",\n" +
                "         \"updateTime\": null\n" +
                "       },\n" +
                "{\n" +
                "         \"appShowState\": null,\n" +
                "         \"attributes\": null,\n" +
                "          \"brandId\": 171,\n" +
                "         \"brandName\": null,\n" +
                "         \"buyInstructions\": \"\\n规格\\n\\n容量\\n    18L\\n\\n涂层类别\\n    面漆\\n\\n涂料光泽\\n    哑光\\n\\n涂料类型\\n    其他\\n\\n保质期\\n    3年\\n\\n混合比例\\n    见桶身\\n\\n涂刷面积(㎡)\\n    117㎡(2遍，仅供参考)\\n\\n\",\n" +
                "          \"createTime\": null,\n" +
                "        \"goodsDetails\": \"http:\\/\\/192.168.129.83\\/pic\\/10031005300692540000\\/wKiBU1v2qSaAahotAAATxwMLEm0198.png\",\n" +
                "         \"goodsInstallCost\": null,\n" +
                "         \"goodsService\": null,\n" +
                "          \"goodsSupplyPeriod\": null,\n" +
                "        \"id\": \"1065591908851220480\",\n" +
                "         \"leafClassId\": 1675,\n" +
                "         \"leafClassName\": null,\n" +
                "        \"level\": null,\n" +
                "          \"model\": \"油漆11\",\n" +
                "          \"number\": \"101291\",\n" +
                "         \"packings\": null,\n" +
                "         \"parts\": null,\n" +
                "       \"pics\": [\n" +
                "         {\n" +
                "             \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10090009700652434000\\/wKiBU1v2qQmAWkoFAAAhggkvbY4912.jpg\"\n" +
                "           },\n" +
                "            {\n" +
                "           \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10058006800772476000\\/wKiBU1v2qQ6ARABrAAATxwMLEm0334.png\"\n" +
                "            },\n" +
                "            {\n" +
                "            \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10019008300862412000\\/wKiBU1v2qRGABvyiAAATxwMLEm0154.png\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10098001600822420000\\/wKiBU1v2qRSAS3oUAAATxwMLEm0753.png\"\n" +
                "           }\n" +
                "          ],\n" +
                "         \"price\": 0.01,\n" +
                "         \"promotionRules\": null,\n" +
                "         \"publishers\": null,\n" +
                "         \"service\": null,\n" +
                "         \"serviceCity\": null,\n" +
                "         \"shelfTime\": null,\n" +
                "         \"shopId\": null,\n" +
                "         \"showName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "          \"size\": 0,\n" +
                "        \"spuId\": 698,\n" +
                "         \"state\": null,\n" +
                "          \"store\": null,\n" +
                "         \"sysName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "         \"type\": 1,\n" +
                "         \"unit\": \"L\",\n" +
                "         \"updateTime\": null\n" +
                "       },\n" +
                "{\n" +
                "         \"appShowState\": null,\n" +
                "         \"attributes\": null,\n" +
                "          \"brandId\": 171,\n" +
                "         \"brandName\": null,\n" +
                "         \"buyInstructions\": \"\\n规格\\n\\n容量\\n    18L\\n\\n涂层类别\\n    面漆\\n\\n涂料光泽\\n    哑光\\n\\n涂料类型\\n    其他\\n\\n保质期\\n    3年\\n\\n混合比例\\n    见桶身\\n\\n涂刷面积(㎡)\\n    117㎡(2遍，仅供参考)\\n\\n\",\n" +
                "          \"createTime\": null,\n" +
                "        \"goodsDetails\": \"http:\\/\\/192.168.129.83\\/pic\\/10031005300692540000\\/wKiBU1v2qSaAahotAAATxwMLEm0198.png\",\n" +
                "         \"goodsInstallCost\": null,\n" +
                "         \"goodsService\": null,\n" +
                "          \"goodsSupplyPeriod\": null,\n" +
                "        \"id\": \"1065591908851220480\",\n" +
                "         \"leafClassId\": 1675,\n" +
                "         \"leafClassName\": null,\n" +
                "        \"level\": null,\n" +
                "          \"model\": \"油漆11\",\n" +
                "          \"number\": \"101291\",\n" +
                "         \"packings\": null,\n" +
                "         \"parts\": null,\n" +
                "       \"pics\": [\n" +
                "         {\n" +
                "             \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10090009700652434000\\/wKiBU1v2qQmAWkoFAAAhggkvbY4912.jpg\"\n" +
                "           },\n" +
                "            {\n" +
                "           \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10058006800772476000\\/wKiBU1v2qQ6ARABrAAATxwMLEm0334.png\"\n" +
                "            },\n" +
                "            {\n" +
                "            \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10019008300862412000\\/wKiBU1v2qRGABvyiAAATxwMLEm0154.png\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10098001600822420000\\/wKiBU1v2qRSAS3oUAAATxwMLEm0753.png\"\n" +
                "           }\n" +
                "          ],\n" +
                "         \"price\": 0.01,\n" +
                "         \"promotionRules\": null,\n" +
                "         \"publishers\": null,\n" +
                "         \"service\": null,\n" +
                "         \"serviceCity\": null,\n" +
                "         \"shelfTime\": null,\n" +
                "         \"shopId\": null,\n" +
                "         \"showName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "          \"size\": 0,\n" +
                "        \"spuId\": 698,\n" +
                "         \"state\": null,\n" +
                "          \"store\": null,\n" +
                "         \"sysName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "         \"type\": 1,\n" +
                "         \"unit\": \"L\",\n" +
                "         \"updateTime\": null\n" +
                "       },\n" +
                "{\n" +
                "         \"appShowState\": null,\n" +
                "         \"attributes\": null,\n" +
                "          \"brandId\": 171,\n" +
                "         \"brandName\": null,\n" +
                "         \"buyInstructions\": \"\\n规格\\n\\n容量\\n    18L\\n\\n涂层类别\\n    面漆\\n\\n涂料光泽\\n    哑光\\n\\n涂料类型\\n    其他\\n\\n保质期\\n    3年\\n\\n混合比例\\n    见桶身\\n\\n涂刷面积(㎡)\\n    117㎡(2遍，仅供参考)\\n\\n\",\n" +
                "          \"createTime\": null,\n" +
                "        \"goodsDetails\": \"http:\\/\\/192.168.129.83\\/pic\\/10031005300692540000\\/wKiBU1v2qSaAahotAAATxwMLEm0198.png\",\n" +
                "         \"goodsInstallCost\": null,\n" +
                "         \"goodsService\": null,\n" +
                "          \"goodsSupplyPeriod\": null,\n" +
                "        \"id\": \"1065591908851220480\",\n" +
                "         \"leafClassId\": 1675,\n" +
                "         \"leafClassName\": null,\n" +
                "        \"level\": null,\n" +
                "          \"model\": \"油漆11\",\n" +
                "          \"number\": \"101291\",\n" +
                "         \"packings\": null,\n" +
                "         \"parts\": null,\n" +
                "       \"pics\": [\n" +
                "         {\n" +
                "             \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10090009700652434000\\/wKiBU1v2qQmAWkoFAAAhggkvbY4912.jpg\"\n" +
                "           },\n" +
                "            {\n" +
                "           \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10058006800772476000\\/wKiBU1v2qQ6ARABrAAATxwMLEm0334.png\"\n" +
                "            },\n" +
                "            {\n" +
                "            \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10019008300862412000\\/wKiBU1v2qRGABvyiAAATxwMLEm0154.png\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10098001600822420000\\/wKiBU1v2qRSAS3oUAAATxwMLEm0753.png\"\n" +
                "           }\n" +
                "          ],\n" +
                "         \"price\": 0.01,\n" +
                "         \"promotionRules\": null,\n" +
                "         \"publishers\": null,\n" +
                "         \"service\": null,\n" +
                "         \"serviceCity\": null,\n" +
                "         \"shelfTime\": null,\n" +
                "         \"shopId\": null,\n" +
                "         \"showName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "          \"size\": 0,\n" +
                "        \"spuId\": 698,\n" +
                "         \"state\": null,\n" +
                "          \"store\": null,\n" +
                "         \"sysName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "         \"type\": 1,\n" +
                "         \"unit\": \"L\",\n" +
                "         \"updateTime\": null\n" +
                "       },\n" +
                "{\n" +
                "         \"appShowState\": null,\n" +
                "         \"attributes\": null,\n" +
                "          \"brandId\": 171,\n" +
                "         \"brandName\": null,\n" +
                "         \"buyInstructions\": \"\\n规格\\n\\n容量\\n    18L\\n\\n涂层类别\\n    面漆\\n\\n涂料光泽\\n    哑光\\n\\n涂料类型\\n    其他\\n\\n保质期\\n    3年\\n\\n混合比例\\n    见桶身\\n\\n涂刷面积(㎡)\\n    117㎡(2遍，仅供参考)\\n\\n\",\n" +
                "          \"createTime\": null,\n" +
                "        \"goodsDetails\": \"http:\\/\\/192.168.129.83\\/pic\\/10031005300692540000\\/wKiBU1v2qSaAahotAAATxwMLEm0198.png\",\n" +
                "         \"goodsInstallCost\": null,\n" +
                "         \"goodsService\": null,\n" +
                "          \"goodsSupplyPeriod\": null,\n" +
                "        \"id\": \"1065591908851220480\",\n" +
                "         \"leafClassId\": 1675,\n" +
                "         \"leafClassName\": null,\n" +
                "        \"level\": null,\n" +
                "          \"model\": \"油漆11\",\n" +
                "          \"number\": \"101291\",\n" +
                "         \"packings\": null,\n" +
                "         \"parts\": null,\n" +
                "       \"pics\": [\n" +
                "         {\n" +
                "             \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10090009700652434000\\/wKiBU1v2qQmAWkoFAAAhggkvbY4912.jpg\"\n" +
                "           },\n" +
                "            {\n" +
                "           \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10058006800772476000\\/wKiBU1v2qQ6ARABrAAATxwMLEm0334.png\"\n" +
                "            },\n" +
                "            {\n" +
                "            \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10019008300862412000\\/wKiBU1v2qRGABvyiAAATxwMLEm0154.png\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10098001600822420000\\/wKiBU1v2qRSAS3oUAAATxwMLEm0753.png\"\n" +
                "           }\n" +
                "          ],\n" +
                "         \"price\": 0.01,\n" +
                "         \"promotionRules\": null,\n" +
                "         \"publishers\": null,\n" +
                "         \"service\": null,\n" +
                "         \"serviceCity\": null,\n" +
                "         \"shelfTime\": null,\n" +
                "         \"shopId\": null,\n" +
                "         \"showName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "          \"size\": 0,\n" +
                "        \"spuId\": 698,\n" +
                "         \"state\": null,\n" +
                "          \"store\": null,\n" +
                "         \"sysName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "         \"type\": 1,\n" +
                "         \"unit\": \"L\",\n" +
                "         \"updateTime\": null\n" +
                "       },{\n" +
                "         \"appShowState\": null,\n" +
                "         \"attributes\": null,\n" +
                "          \"brandId\": 171,\n" +
                "         \"brandName\": null,\n" +
                "         \"buyInstructions\": \"\\n规格\\n\\n容量\\n    18L\\n\\n涂层类别\\n    面漆\\n\\n涂料光泽\\n    哑光\\n\\n涂料类型\\n    其他\\n\\n保质期\\n    3年\\n\\n混合比例\\n    见桶身\\n\\n涂刷面积(㎡)\\n    117㎡(2遍，仅供参考)\\n\\n\",\n" +
                "          \"createTime\": null,\n" +
                "        \"goodsDetails\": \"http:\\/\\/192.168.129.83\\/pic\\/10031005300692540000\\/wKiBU1v2qSaAahotAAATxwMLEm0198.png\",\n" +
                "         \"goodsInstallCost\": null,\n" +
                "         \"goodsService\": null,\n" +
                "          \"goodsSupplyPeriod\": null,\n" +
                "        \"id\": \"1065591908851220480\",\n" +
                "         \"leafClassId\": 1675,\n" +
                "         \"leafClassName\": null,\n" +
                "        \"level\": null,\n" +
                "          \"model\": \"油漆11\",\n" +
                "          \"number\": \"101291\",\n" +
                "         \"packings\": null,\n" +
                "         \"parts\": null,\n" +
                "       \"pics\": [\n" +
                "         {\n" +
                "             \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10090009700652434000\\/wKiBU1v2qQmAWkoFAAAhggkvbY4912.jpg\"\n" +
                "           },\n" +
                "            {\n" +
                "           \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10058006800772476000\\/wKiBU1v2qQ6ARABrAAATxwMLEm0334.png\"\n" +
                "            },\n" +
                "            {\n" +
                "            \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10019008300862412000\\/wKiBU1v2qRGABvyiAAATxwMLEm0154.png\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10098001600822420000\\/wKiBU1v2qRSAS3oUAAATxwMLEm0753.png\"\n" +
                "           }\n" +
                "          ],\n" +
                "         \"price\": 0.01,\n" +
                "         \"promotionRules\": null,\n" +
                "         \"publishers\": null,\n" +
                "         \"service\": null,\n" +
                "         \"serviceCity\": null,\n" +
                "         \"shelfTime\": null,\n" +
                "         \"shopId\": null,\n" +
                "         \"showName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "          \"size\": 0,\n" +
                "        \"spuId\": 698,\n" +
                "         \"state\": null,\n" +
                "          \"store\": null,\n" +
                "         \"sysName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "         \"type\": 1,\n" +
                "         \"unit\": \"L\",\n" +
                "         \"updateTime\": null\n" +
                "       },\n" +
                "{\n" +
                "         \"appShowState\": null,\n" +
                "         \"attributes\": null,\n" +
                "          \"brandId\": 171,\n" +
                "         \"brandName\": null,\n" +
                "         \"buyInstructions\": \"\\n规格\\n\\n容量\\n    18L\\n\\n涂层类别\\n    面漆\\n\\n涂料光泽\\n    哑光\\n\\n涂料类型\\n    其他\\n\\n保质期\\n    3年\\n\\n混合比例\\n    见桶身\\n\\n涂刷面积(㎡)\\n    117㎡(2遍，仅供参考)\\n\\n\",\n" +
                "          \"createTime\": null,\n" +
                "        \"goodsDetails\": \"http:\\/\\/192.168.129.83\\/pic\\/10031005300692540000\\/wKiBU1v2qSaAahotAAATxwMLEm0198.png\",\n" +
                "         \"goodsInstallCost\": null,\n" +
                "         \"goodsService\": null,\n" +
                "          \"goodsSupplyPeriod\": null,\n" +
                "        \"id\": \"1065591908851220480\",\n" +
                "         \"leafClassId\": 1675,\n" +
                "         \"leafClassName\": null,\n" +
                "        \"level\": null,\n" +
                "          \"model\": \"油漆11\",\n" +
                "          \"number\": \"101291\",\n" +
                "         \"packings\": null,\n" +
                "         \"parts\": null,\n" +
                "       \"pics\": [\n" +
                "         {\n" +
                "             \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10090009700652434000\\/wKiBU1v2qQmAWkoFAAAhggkvbY4912.jpg\"\n" +
                "           },\n" +
                "            {\n" +
                "           \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10058006800772476000\\/wKiBU1v2qQ6ARABrAAATxwMLEm0334.png\"\n" +
                "            },\n" +
                "            {\n" +
                "            \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10019008300862412000\\/wKiBU1v2qRGABvyiAAATxwMLEm0154.png\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10098001600822420000\\/wKiBU1v2qRSAS3oUAAATxwMLEm0753.png\"\n" +
                "           }\n" +
                "          ],\n" +
                "         \"price\": 0.01,\n" +
                "         \"promotionRules\": null,\n" +
                "         \"publishers\": null,\n" +
                "         \"service\": null,\n" +
                "         \"serviceCity\": null,\n" +
                "         \"shelfTime\": null,\n" +
                "         \"shopId\": null,\n" +
                "         \"showName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "          \"size\": 0,\n" +
                "        \"spuId\": 698,\n" +
                "         \"state\": null,\n" +
                "          \"store\": null,\n" +
                "         \"sysName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "         \"type\": 1,\n" +
                "         \"unit\": \"L\",\n" +
                "         \"updateTime\": null\n" +
                "       },\n" +
                "{\n" +
                "         \"appShowState\": null,\n" +
                "         \"attributes\": null,\n" +
                "          \"brandId\": 171,\n" +
                "         \"brandName\": null,\n" +
                "         \"buyInstructions\": \"\\n规格\\n\\n容量\\n    18L\\n\\n涂层类别\\n    面漆\\n\\n涂料光泽\\n    哑光\\n\\n涂料类型\\n    其他\\n\\n保质期\\n    3年\\n\\n混合比例\\n    见桶身\\n\\n涂刷面积(㎡)\\n    117㎡(2遍，仅供参考)\\n\\n\",\n" +
                "          \"createTime\": null,\n" +
                "        \"goodsDetails\": \"http:\\/\\/192.168.129.83\\/pic\\/10031005300692540000\\/wKiBU1v2qSaAahotAAATxwMLEm0198.png\",\n" +
                "         \"goodsInstallCost\": null,\n" +
                "         \"goodsService\": null,\n" +
                "          \"goodsSupplyPeriod\": null,\n" +
                "        \"id\": \"1065591908851220480\",\n" +
                "         \"leafClassId\": 1675,\n" +
                "         \"leafClassName\": null,\n" +
                "        \"level\": null,\n" +
                "          \"model\": \"油漆11\",\n" +
                "          \"number\": \"101291\",\n" +
                "         \"packings\": null,\n" +
                "         \"parts\": null,\n" +
                "       \"pics\": [\n" +
                "         {\n" +
                "             \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10090009700652434000\\/wKiBU1v2qQmAWkoFAAAhggkvbY4912.jpg\"\n" +
                "           },\n" +
                "            {\n" +
                "           \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10058006800772476000\\/wKiBU1v2qQ6ARABrAAATxwMLEm0334.png\"\n" +
                "            },\n" +
                "            {\n" +
                "            \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10019008300862412000\\/wKiBU1v2qRGABvyiAAATxwMLEm0154.png\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10098001600822420000\\/wKiBU1v2qRSAS3oUAAATxwMLEm0753.png\"\n" +
                "           }\n" +
                "          ],\n" +
                "         \"price\": 0.01,\n" +
                "         \"promotionRules\": null,\n" +
                "         \"publishers\": null,\n" +
                "         \"service\": null,\n" +
                "         \"serviceCity\": null,\n" +
                "         \"shelfTime\": null,\n" +
                "         \"shopId\": null,\n" +
                "         \"showName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "          \"size\": 0,\n" +
                "        \"spuId\": 698,\n" +
                "         \"state\": null,\n" +
                "          \"store\": null,\n" +
                "         \"sysName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "         \"type\": 1,\n" +
                "         \"unit\": \"L\",\n" +
                "         \"updateTime\": null\n" +
                "       },\n" +
                "{\n" +
                "         \"appShowState\": null,\n" +
                "         \"attributes\": null,\n" +
                "          \"brandId\": 171,\n" +
                "         \"brandName\": null,\n" +
                "         \"buyInstructions\": \"\\n规格\\n\\n容量\\n    18L\\n\\n涂层类别\\n    面漆\\n\\n涂料光泽\\n    哑光\\n\\n涂料类型\\n    其他\\n\\n保质期\\n    3年\\n\\n混合比例\\n    见桶身\\n\\n涂刷面积(㎡)\\n    117㎡(2遍，仅供参考)\\n\\n\",\n" +
                "          \"createTime\": null,\n" +
                "        \"goodsDetails\": \"http:\\/\\/192.168.129.83\\/pic\\/10031005300692540000\\/wKiBU1v2qSaAahotAAATxwMLEm0198.png\",\n" +
                "         \"goodsInstallCost\": null,\n" +
                "         \"goodsService\": null,\n" +
                "          \"goodsSupplyPeriod\": null,\n" +
                "        \"id\": \"1065591908851220480\",\n" +
                "         \"leafClassId\": 1675,\n" +
                "         \"leafClassName\": null,\n" +
                "        \"level\": null,\n" +
                "          \"model\": \"油漆11\",\n" +
                "          \"number\": \"101291\",\n" +
                "         \"packings\": null,\n" +
                "         \"parts\": null,\n" +
                "       \"pics\": [\n" +
                "         {\n" +
                "             \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10090009700652434000\\/wKiBU1v2qQmAWkoFAAAhggkvbY4912.jpg\"\n" +
                "           },\n" +
                "            {\n" +
                "           \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10058006800772476000\\/wKiBU1v2qQ6ARABrAAATxwMLEm0334.png\"\n" +
                "            },\n" +
                "            {\n" +
                "            \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10019008300862412000\\/wKiBU1v2qRGABvyiAAATxwMLEm0154.png\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"pic\": \"http:\\/\\/192.168.129.83\\/pic\\/10098001600822420000\\/wKiBU1v2qRSAS3oUAAATxwMLEm0753.png\"\n" +
                "           }\n" +
                "          ],\n" +
                "         \"price\": 0.01,\n" +
                "         \"promotionRules\": null,\n" +
                "         \"publishers\": null,\n" +
                "         \"service\": null,\n" +
                "         \"serviceCity\": null,\n" +
                "         \"shelfTime\": null,\n" +
                "         \"shopId\": null,\n" +
                "         \"showName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "          \"size\": 0,\n" +
                "        \"spuId\": 698,\n" +
                "         \"state\": null,\n" +
                "          \"store\": null,\n" +
                "         \"sysName\": \"多乐士 油漆11 1-内墙乳胶漆 哑光灰白色 117㎡(2遍，仅供参考)灰白色\",\n" +
                "         \"type\": 1,\n" +
                "         \"unit\": \"L\",\n" +
                "         \"updateTime\": null\n" +
                "       }\n" +
                "    ],\n" +
                "      \"scrollSize\": 10\n" +
                "    },\n" +
                "    \"errorCode\": 0,\n" +
                "   \"line\": null,\n" +
                "    \"message\": \"成功\",\n" +
                "   \"success\": true\n" +
                "  }";
    }


    /**
     * The object found under the outer data key. It is a static nested class, so its instances
     * hold no reference to a GoodsListBean and can be created on their own. It pairs the item list
     * with currentScroll and scrollSize and checks no relation between them.
     */
    public static class DataBeanX {

        /**
         * Holds the string given under currentScroll exactly as received; nothing in this class
         * reads, splits or interprets it.
         */
        private String currentScroll;
        /**
         * Primitive int, 0 until set; the mock text gives 10. It is not compared with the size of
         * data anywhere here, so the two numbers can differ.
         */
        private int scrollSize;
        /**
         * Items from the data array, one DataBean per array element in array order; null until
         * set.
         */
        private List<DataBean> data;

        /**
         * Returns the stored string unchanged, or null if it was never set.
         */
        public String getCurrentScroll() {
            return currentScroll;
        }

        /**
         * No format or length check; any string, including an empty one, is stored.
         */
        public void setCurrentScroll(String currentScroll) {
            this.currentScroll = currentScroll;
        }

        /**
         * Returns 0 when scrollSize was never set, which cannot be told apart from an explicit 0.
         */
        public int getScrollSize() {
            return scrollSize;
        }

        /**
         * Accepts any int, negative values included, since no range check is made.
         */
        public void setScrollSize(int scrollSize) {
            this.scrollSize = scrollSize;
        }

        /**
         * Returns the live list, so adding or removing through it changes this bean's own item
         * list.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps the caller's list rather than a copy; passing null clears the items.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One goods entry. It declares only a part of the keys found in the mock items
         * (goodsService, id, leafClassId, pics, price, showName and size) plus skuImageUrl, which
         * the mock text never supplies. Like its parent, it is static nested and needs no outer
         * instance.
         */
        public static class DataBean {

            /**
             * Null in the mock items, so a parsed mock carries no GoodsServiceBean; read its
             * fields only after a null check.
             */
            private GoodsServiceBean goodsService;
            /**
             * Kept as a String, and the mock quotes it. The value there has 19 digits, well above
             * the int limit of 2147483647 and beyond the 2^53 range in which a double holds every
             * integer exactly, so text avoids any loss. The mock items all share one id, so code
             * keyed by id sees duplicates when fed the mock.
             */
            private String id;
            /**
             * Declared String while the mock gives a bare number, 1675; whether that number is
             * accepted as text depends on how JsonUtils maps numbers onto string fields.
             */
            private String leafClassId;
            /**
             * Picture entries in JSON array order, four per mock item; null until set.
             */
            private List<PicsBean> pics;
            /**
             * A double, so 0.01 is held as the nearest binary value rather than exactly one
             * hundredth; sums or equality checks on prices carry that rounding.
             */
            private double price;
            /**
             * Text under the showName key; in the mock it matches sysName word for word, but only
             * showName has a field here.
             */
            private String showName;
            /**
             * Primitive int; the mock gives 0, the same as the default, so a parsed mock cannot
             * show whether the key was present.
             */
            private int size;
            /**
             * No key of this name appears in the mock text, so after parsing it the field is still
             * null; only setSkuImageUrl fills it in the shown code.
             */
            private String skuImageUrl;

            /**
             * Returns the same field as getshowName further down, so both getters always give the
             * same reference.
             */
            public String getShowName() {
                return showName;
            }

            /**
             * Writes the field that setshowName also writes; whichever of the two runs last
             * decides the value.
             */
            public void setShowName(String showName) {
                this.showName = showName;
            }

            /**
             * Null for any bean built from the mock text, so callers showing an image must handle
             * null.
             */
            public String getSkuImageUrl() {
                return skuImageUrl;
            }

            /**
             * Stores the string as given, with no URL or emptiness check.
             */
            public void setSkuImageUrl(String skuImageUrl) {
                this.skuImageUrl = skuImageUrl;
            }

            /**
             * May return null, as it does for every mock item.
             */
            public GoodsServiceBean getGoodsService() {
                return goodsService;
            }

            /**
             * Stores the reference without copying, so later changes to that GoodsServiceBean show
             * through this item.
             */
            public void setGoodsService(GoodsServiceBean goodsService) {
                this.goodsService = goodsService;
            }

            /**
             * Returns the id as text; compare ids with equals rather than ==.
             */
            public String getId() {
                return id;
            }

            /**
             * No format check; an empty or non-numeric id is stored as is.
             */
            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns text even though the mock sends a number; Integer.parseInt can turn it back
             * into 1675 for arithmetic, and throws NumberFormatException on null or non-digit
             * text.
             */
            public String getLeafClassId() {
                return leafClassId;
            }

            /**
             * Stores any string; nothing checks that it holds digits.
             */
            public void setLeafClassId(String leafClassId) {
                this.leafClassId = leafClassId;
            }

            /**
             * Returns the raw double; Double.toString(0.01) prints 0.01, but results of arithmetic
             * on prices need rounding before display.
             */
            public double getPrice() {
                return price;
            }

            /**
             * Accepts any double, including negative values, NaN or infinity, since nothing checks
             * the range.
             */
            public void setPrice(double price) {
                this.price = price;
            }

            /**
             * Returns 0 when unset, the same value the mock sends.
             */
            public int getSize() {
                return size;
            }

            /**
             * Accepts any int without a range check.
             */
            public void setSize(int size) {
                this.size = size;
            }

            // Lower-case variants of the showName accessors, both backed by the same field
            public String getshowName() {
                // Gives the same result as getShowName; if the field is ever renamed, both
                // accessor pairs must change together.
                return showName;
            }

            /**
             * Writes the same field as setShowName, so a caller using either spelling ends with
             * one value.
             */
            public void setshowName(String showName) {
                this.showName = showName;
            }

            /**
             * Returns the live list, or null when never set, so check before iterating.
             */
            public List<PicsBean> getPics() {
                return pics;
            }

            /**
             * Keeps the caller's list itself; later edits to that list change this item's
             * pictures.
             */
            public void setPics(List<PicsBean> pics) {
                this.pics = pics;
            }


            /**
             * One picture entry, an object with a single pic key in the mock; a DataBean's pics
             * list holds these in array order.
             */
            public static class PicsBean {

                /**
                 * The text under pic, kept verbatim with no parsing or validation; null until set.
                 */
                private String pic;

                /**
                 * Returns the stored text, or null if the entry had no pic key.
                 */
                public String getPic() {
                    return pic;
                }

                /**
                 * Stores any string as given, including null or empty.
                 */
                public void setPic(String pic) {
                    this.pic = pic;
                }
            }

            /**
             * Fields of the goodsService object, reached through DataBean.getGoodsService. Every
             * mock item sets goodsService to null, so parsing the mock never creates one; its
             * fields get values only from its setters or from a JSON payload that supplies the
             * object.
             */
            public static class GoodsServiceBean {
                /**
                 * Kept as text; no set of allowed values is defined in this code.
                 */
                private String goodsType;
                /**
                 * An int here while DataBean's id is a String, so the two ids cannot be compared
                 * without converting one of them.
                 */
                private int id;
                /**
                 * Text of the installService key, stored unchanged.
                 */
                private String installService;
                /**
                 * An int rather than a boolean; this code defines no meaning for its values, so
                 * read it as the number sent.
                 */
                private int isDelete;
                /**
                 * Text of the measureService key, stored unchanged.
                 */
                private String measureService;
                /**
                 * Text of the selfLiftingService key, stored unchanged.
                 */
                private String selfLiftingService;
                /**
                 * Text of the sendService key, stored unchanged.
                 */
                private String sendService;
                /**
                 * A long, so values beyond the int limit of 2147483647 fit; 0 until set.
                 */
                private long updateTime;

                /**
                 * Returns null until a value is set.
                 */
                public String getGoodsType() {
                    return goodsType;
                }

                /**
                 * Stores the string without checking it.
                 */
                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                /**
                 * Returns 0 when unset, which cannot be told apart from an id of 0.
                 */
                public int getId() {
                    return id;
                }

                /**
                 * Accepts any int, negative values included.
                 */
                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Returns the stored text or null.
                 */
                public String getInstallService() {
                    return installService;
                }

                /**
                 * Stores the string without checking it.
                 */
                public void setInstallService(String installService) {
                    this.installService = installService;
                }

                /**
                 * Returns 0 when unset; no other value is given meaning in this code.
                 */
                public int getIsDelete() {
                    return isDelete;
                }

                /**
                 * Accepts any int; no range is enforced.
                 */
                public void setIsDelete(int isDelete) {
                    this.isDelete = isDelete;
                }

                /**
                 * Returns the stored text or null.
                 */
                public String getMeasureService() {
                    return measureService;
                }

                /**
                 * Stores the string without checking it.
                 */
                public void setMeasureService(String measureService) {
                    this.measureService = measureService;
                }

                /**
                 * Returns the stored text or null.
                 */
                public String getSelfLiftingService() {
                    return selfLiftingService;
                }

                /**
                 * Stores the string without checking it.
                 */
                public void setSelfLiftingService(String selfLiftingService) {
                    this.selfLiftingService = selfLiftingService;
                }

                /**
                 * Returns the stored text or null.
                 */
                public String getSendService() {
                    return sendService;
                }

                /**
                 * Stores the string without checking it.
                 */
                public void setSendService(String sendService) {
                    this.sendService = sendService;
                }

                /**
                 * Returns 0 when unset; the value is returned raw, with no conversion to a date.
                 */
                public long getUpdateTime() {
                    return updateTime;
                }

                /**
                 * Accepts any long, including negative values.
                 */
                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }
            }
        }
    }

}
