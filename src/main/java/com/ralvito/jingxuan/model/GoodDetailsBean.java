/*
 * Holds one goods-details response made of a payload object, a loosely typed line value and a
 * success flag, together with a fixed sample response used to produce test instances. getMock
 * hands the text from mockJson to JsonUtils.fromJson along with the runtime class and returns what
 * that call gives back. The two overrides work as one path: mockJson supplies the text and getMock
 * turns it into an object. Neither of them reads or changes the instance it is called on. The
 * plain accessors perform no checks and accept null.
 */
package com.ralvito.jingxuan.model;

import com.ralvito.jingxuan.utils.JsonUtils;

import java.io.Serializable;

/**
 * Uses itself as the type argument of BaseModel, and getMock is declared here to return this exact
 * type. No serialVersionUID is declared, so Java serialization derives the version id from the
 * class shape. Adding, removing or retyping a field changes that id, and a serialized form written
 * before the change can no longer be read back. At write time every non-null value held in data
 * and line must itself be serializable, or writing fails with NotSerializableException.
 */
public class GoodDetailsBean extends BaseModel<GoodDetailsBean> implements Serializable{


    /**
     * Payload of the response. It has no initializer, so it stays null on a new instance until
     * setData or JSON mapping fills it, and readers of getData must allow for that. In the sample
     * text it is the object under the data key, which holds spu, server, current and supplyCycle.
     */
    private HpGoodInfoDataBean data;
    /**
     * Typed as Object, so this class fixes no shape for the value. Its runtime type depends on
     * what is set or on how the JSON mapper represents the incoming value, and readers must test
     * that type before use. The sample sets it to null.
     */
    private Object line;
    /**
     * Primitive, so it is false on a new instance and can never be null. A bean whose flag was
     * never set therefore reads the same as one explicitly marked false. The sample sets it to
     * true.
     */
    private boolean success;


    /**
     * Builds a sample instance from mockJson. It passes this.getClass() rather than a class
     * literal, so a subclass requests its own runtime type while still parsing this same text
     * unless it also overrides mockJson. Only the class is handed over, never this instance, so
     * the fields of the bean it is called on are neither read nor changed. Each call runs the
     * parse again rather than reusing an earlier result.
     */
    @Override
    public GoodDetailsBean getMock() {
        // The sample has the top-level keys data, errorCode, line, message and success, and only
        // data, line and success have fields declared in this class. Seven of the eight spu ids
        // are quoted strings, while the seventh is a bare number, 1016135125570228224, equal to
        // the current value, so whatever field receives them must accept both forms. That 19-digit
        // value fits a long, whose maximum is 9223372036854775807, but lies above 2^53, so a
        // double cannot hold it exactly.
        return JsonUtils.fromJson(mockJson(), this.getClass());
    }

    /**
     * Returns the stored reference itself, so changes made through it show in this bean; the
     * result is null until something is set.
     */
    public HpGoodInfoDataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is, with no copy or null check; passing null clears the
     * payload.
     */
    public void setData(HpGoodInfoDataBean data) {
        this.data = data;
    }

    /**
     * Gives back the stored value typed only as Object, so callers cast or use instanceof before
     * relying on it.
     */
    public Object getLine() {
        return line;
    }

    /**
     * Accepts any value, null included, and nothing limits its runtime type.
     */
    public void setLine(Object line) {
        this.line = line;
    }


    /**
     * Returns true for the sample and false on a new bean that nothing has set.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Overwrites the flag; no other member of this class reads it.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
    /**
     * Returns one fixed JSON document joined from string literals, and the embedded newlines and
     * indentation are only whitespace to a JSON parser. Traced from the text, the top level has
     * data, errorCode 0, line null, a message and success true. Inside data are an eight-entry spu
     * array and a server object with id 1, installService 1, isDelete 0, measureService 1,
     * selfLiftingService null, sendService 0 and an updateTime. These are followed by current and
     * a supplyCycle string equal to the server's goodsType.
     */
    @Override
    public String mockJson() {
        // All eight spu entries share spuId 70, brandId 26, leafClassId 291, model SJT0099091 and
        // state 0. Each lists three attributes in the order type 2, type 1, type 0, and the type 1
        // value ends in a space, as in "XL ". Prices in list order are 12, 102, 86, 102, 86, 86,
        // 86 and 10. The first entry has four pics and the others one each, while packings and
        // parts hold one item in entries one, two and four and are empty in the other five.
        // brandName, goodsService, leafClassName, level, publishers, size and unit are null
        // throughout, and serviceCity is empty.
        return "{\n" +
                "    \"data\":{\n" +
                "        \"spu\":[\n" +
                "            {\n" +
                "                \"attributes\":[\n" +
                "                    {\n" +
                "                        \"name\":\"ls关键属性1\",\n" +
                "                        \"type\":2,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"北京朝阳\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls副属性\",\n" +
                "                        \"type\":1,\n" +
                "                        \"unit\":\"hhh\",\n" +
                "                        \"value\":\"XL \"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls主属性\",\n" +
                "                        \"type\":0,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"大码连衣裙\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"brandId\":26,\n" +
                "                \"brandName\":null,\n" +
                "                \"buyInstructions\":\"200斤以上可穿\",\n" +
                "                \"createTime\":1530950894000,\n" +
                "                \"goodsDetails\":\"http://203.0.113.10/pic/10055008200450057000/rBAKpFtAdImAZhGgAAMIZO1Hv6I656.jpg\",\n" +
                "                \"goodsService\":null,\n" +
                "                \"id\":\"1015507767498174464\",\n" +
                "                \"leafClassId\":291,\n" +
                "                \"leafClassName\":null,\n" +
                "                \"level\":null,\n" +
                "                \"model\":\"SJT0099091\",\n" +
                "                \"number\":\"36\",\n" +
                "                \"packings\":[\n" +
                "                    {\n" +
                "                        \"packingsName\":\"腰带\",\n" +
                "                        \"value\":1\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"parts\":[\n" +
                "                    {\n" +
                "                        \"partsName\":\"yifu\",\n" +
                "                        \"value\":1\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"pics\":[\n" +
                "                    {\n" +
                "                        \"pic\":\"http://203.0.113.10/pic/10036008900690028000/rBAKpFtAdHeAMmr5AAFKvIwFP7Y323.jpg\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"pic\":\"http://203.0.113.10/pic/10071001400890153000/rBAKo1tAdHGAZ4TcAAG5pRHAx2s169.jpg\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"pic\":\"http://203.0.113.10/pic/10097007800360110000/rBAKoltAdE-ALBElAAF0G8xvy-0006.jpg\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"pic\":\"http://203.0.113.10/pic/10010009600650085000/rBAKpFtAdEqAOBD2AAGxQMx-wQY680.jpg\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"price\":12,\n" +
                "                \"publishers\":null,\n" +
                "                \"service\":[\n" +
                "                    {\n" +
                "                        \"serviceInfo\":\"200斤以上可穿\",\n" +
                "                        \"serviceName\":\"购买说明\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"serviceCity\":\"\",\n" +
                "                \"shelfTime\":1530951080000,\n" +
                "                \"showName\":\"ls专用品牌 SJT0099091 连衣裙 大码连衣裙 XL 北京朝阳\",\n" +
                "                \"size\":null,\n" +
                "                \"spuId\":70,\n" +
                "                \"state\":0,\n" +
                "                \"unit\":null\n" +
                "            },\n" +
                "            {\n" +
                "                \"attributes\":[\n" +
                "                    {\n" +
                "                        \"name\":\"ls关键属性1\",\n" +
                "                        \"type\":2,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"北京朝阳\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls副属性\",\n" +
                "                        \"type\":1,\n" +
                "                        \"unit\":\"hhh\",\n" +
                "                        \"value\":\"XXXL \"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls主属性\",\n" +
                "                        \"type\":0,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"大码连衣裙\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"brandId\":26,\n" +
                "                \"brandName\":null,\n" +
                "                \"buyInstructions\":\"200斤以上可穿\",\n" +
                "                \"createTime\":1530950894000,\n" +
                "                \"goodsDetails\":\"http://203.0.113.10/pic/10055008200450057000/rBAKpFtAdImAZhGgAAMIZO1Hv6I656.jpg\",\n" +
                "                \"goodsService\":null,\n" +
                "                \"id\":\"1015507767502368768\",\n" +
                "                \"leafClassId\":291,\n" +
                "                \"leafClassName\":null,\n" +
                "                \"level\":null,\n" +
                "                \"model\":\"SJT0099091\",\n" +
                "                \"number\":\"38\",\n" +
                "                \"packings\":[\n" +
                "                    {\n" +
                "                        \"packingsName\":\"腰带\",\n" +
                "                        \"value\":1\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"parts\":[\n" +
                "                    {\n" +
                "                        \"partsName\":\"yifu\",\n" +
                "                        \"value\":1\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"pics\":[\n" +
                "                    {\n" +
                "                        \"pic\":\"http://203.0.113.10/pic/10010009600650085000/rBAKpFtAdEqAOBD2AAGxQMx-wQY680.jpg\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"price\":102,\n" +
                "                \"publishers\":null,\n" +
                "                \"service\":[\n" +
                "                    {\n" +
                "                        \"serviceInfo\":\"200斤以上可穿\",\n" +
                "                        \"serviceName\":\"购买说明\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"serviceCity\":\"\",\n" +
                "                \"shelfTime\":1530951592000,\n" +
                "                \"showName\":\"ls专用品牌 SJT0099091 连衣裙 大码连衣裙 XXXL 北京朝阳\",\n" +
                "                \"size\":null,\n" +
                "                \"spuId\":70,\n" +
                "                \"state\":0,\n" +
                "                \"unit\":null\n" +
                "            },\n" +
                "            {\n" +
                "                \"attributes\":[\n" +
                "                    {\n" +
                "                        \"name\":\"ls关键属性1\",\n" +
                "                        \"type\":2,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"产地\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls副属性\",\n" +
                "                        \"type\":1,\n" +
                "                        \"unit\":\"hhhh\",\n" +
                "                        \"value\":\"L \"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls主属性\",\n" +
                "                        \"type\":0,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"蓝色\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"brandId\":26,\n" +
                "                \"brandName\":null,\n" +
                "                \"buyInstructions\":\"大码T恤\",\n" +
                "                \"createTime\":1531100467000,\n" +
                "                \"goodsDetails\":\"http://203.0.113.10/pic/10087001600490129000/rBAKpFtCvSCAQQeaAAFWvRSOkR0263.jpg\",\n" +
                "                \"goodsService\":null,\n" +
                "                \"id\":\"1016135125532479488\",\n" +
                "                \"leafClassId\":291,\n" +
                "                \"leafClassName\":null,\n" +
                "                \"level\":null,\n" +
                "                \"model\":\"SJT0099091\",\n" +
                "                \"number\":\"44\",\n" +
                "                \"packings\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"parts\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"pics\":[\n" +
                "                    {\n" +
                "                        \"pic\":\"http://203.0.113.10/pic/10072007900250118000/rBAKo1tCvQWAezzIAADabcy198c889.jpg\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"price\":86,\n" +
                "                \"publishers\":null,\n" +
                "                \"service\":[\n" +
                "                    {\n" +
                "                        \"serviceInfo\":\"大码T恤\",\n" +
                "                        \"serviceName\":\"购买说明\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"serviceCity\":\"\",\n" +
                "                \"shelfTime\":1531161339000,\n" +
                "                \"showName\":\"ls专用品牌 SJT0099091 连衣裙 蓝色 L \",\n" +
                "                \"size\":null,\n" +
                "                \"spuId\":70,\n" +
                "                \"state\":0,\n" +
                "                \"unit\":null\n" +
                "            },\n" +
                "            {\n" +
                "                \"attributes\":[\n" +
                "                    {\n" +
                "                        \"name\":\"ls关键属性1\",\n" +
                "                        \"type\":2,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"北京朝阳\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls副属性\",\n" +
                "                        \"type\":1,\n" +
                "                        \"unit\":\"hhh\",\n" +
                "                        \"value\":\"XXL \"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls主属性\",\n" +
                "                        \"type\":0,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"大码连衣裙\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"brandId\":26,\n" +
                "                \"brandName\":null,\n" +
                "                \"buyInstructions\":\"200斤以上可穿\",\n" +
                "                \"createTime\":1530950894000,\n" +
                "                \"goodsDetails\":\"http://203.0.113.10/pic/10055008200450057000/rBAKpFtAdImAZhGgAAMIZO1Hv6I656.jpg\",\n" +
                "                \"goodsService\":null,\n" +
                "                \"id\":\"1015507767498174465\",\n" +
                "                \"leafClassId\":291,\n" +
                "                \"leafClassName\":null,\n" +
                "                \"level\":null,\n" +
                "                \"model\":\"SJT0099091\",\n" +
                "                \"number\":\"37\",\n" +
                "                \"packings\":[\n" +
                "                    {\n" +
                "                        \"packingsName\":\"腰带\",\n" +
                "                        \"value\":1\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"parts\":[\n" +
                "                    {\n" +
                "                        \"partsName\":\"yifu\",\n" +
                "                        \"value\":1\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"pics\":[\n" +
                "                    {\n" +
                "                        \"pic\":\"http://203.0.113.10/pic/10010009600650085000/rBAKpFtAdEqAOBD2AAGxQMx-wQY680.jpg\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"price\":102,\n" +
                "                \"publishers\":null,\n" +
                "                \"service\":[\n" +
                "                    {\n" +
                "                        \"serviceInfo\":\"200斤以上可穿\",\n" +
                "                        \"serviceName\":\"购买说明\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"serviceCity\":\"\",\n" +
                "                \"shelfTime\":1530951589000,\n" +
                "                \"showName\":\"ls专用品牌 SJT0099091 连衣裙 大码连衣裙 XXL 北京朝阳\",\n" +
                "                \"size\":null,\n" +
                "                \"spuId\":70,\n" +
                "                \"state\":0,\n" +
                "                \"unit\":null\n" +
                "            },\n" +
                "            {\n" +
                "                \"attributes\":[\n" +
                "                    {\n" +
                "                        \"name\":\"ls关键属性1\",\n" +
                "                        \"type\":2,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"产地\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls副属性\",\n" +
                "                        \"type\":1,\n" +
                "                        \"unit\":\"hhhh\",\n" +
                "                        \"value\":\"M \"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls主属性\",\n" +
                "                        \"type\":0,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"粉色\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"brandId\":26,\n" +
                "                \"brandName\":null,\n" +
                "                \"buyInstructions\":\"大码T恤\",\n" +
                "                \"createTime\":1531100467000,\n" +
                "                \"goodsDetails\":\"http://203.0.113.10/pic/10087001600490129000/rBAKpFtCvSCAQQeaAAFWvRSOkR0263.jpg\",\n" +
                "                \"goodsService\":null,\n" +
                "                \"id\":\"1016135125570228226\",\n" +
                "                \"leafClassId\":291,\n" +
                "                \"leafClassName\":null,\n" +
                "                \"level\":null,\n" +
                "                \"model\":\"SJT0099091\",\n" +
                "                \"number\":\"47\",\n" +
                "                \"packings\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"parts\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"pics\":[\n" +
                "                    {\n" +
                "                        \"pic\":\"http://203.0.113.10/pic/10072007900250118000/rBAKo1tCvQWAezzIAADabcy198c889.jpg\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"price\":86,\n" +
                "                \"publishers\":null,\n" +
                "                \"service\":[\n" +
                "                    {\n" +
                "                        \"serviceInfo\":\"大码T恤\",\n" +
                "                        \"serviceName\":\"购买说明\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"serviceCity\":\"\",\n" +
                "                \"shelfTime\":1531161346000,\n" +
                "                \"showName\":\"ls专用品牌 SJT0099091 连衣裙 粉色 M \",\n" +
                "                \"size\":null,\n" +
                "                \"spuId\":70,\n" +
                "                \"state\":0,\n" +
                "                \"unit\":null\n" +
                "            },\n" +
                "            {\n" +
                "                \"attributes\":[\n" +
                "                    {\n" +
                "                        \"name\":\"ls关键属性1\",\n" +
                "                        \"type\":2,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"产地\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls副属性\",\n" +
                "                        \"type\":1,\n" +
                "                        \"unit\":\"hhhh\",\n" +
                "                        \"value\":\"L \"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls主属性\",\n" +
                "                        \"type\":0,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"粉色\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"brandId\":26,\n" +
                "                \"brandName\":null,\n" +
                "                \"buyInstructions\":\"大码T恤\",\n" +
                "                \"createTime\":1531100467000,\n" +
                "                \"goodsDetails\":\"http://203.0.113.10/pic/10087001600490129000/rBAKpFtCvSCAQQeaAAFWvRSOkR0263.jpg\",\n" +
                "                \"goodsService\":null,\n" +
                "                \"id\":\"1016135125570228225\",\n" +
                "                \"leafClassId\":291,\n" +
                "                \"leafClassName\":null,\n" +
                "                \"level\":null,\n" +
                "                \"model\":\"SJT0099091\",\n" +
                "                \"number\":\"46\",\n" +
                "                \"packings\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"parts\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"pics\":[\n" +
                "                    {\n" +
                "                        \"pic\":\"http://203.0.113.10/pic/10072007900250118000/rBAKo1tCvQWAezzIAADabcy198c889.jpg\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"price\":86,\n" +
                "                \"publishers\":null,\n" +
                "                \"service\":[\n" +
                "                    {\n" +
                "                        \"serviceInfo\":\"大码T恤\",\n" +
                "                        \"serviceName\":\"购买说明\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"serviceCity\":\"\",\n" +
                "                \"shelfTime\":1531161344000,\n" +
                "                \"showName\":\"ls专用品牌 SJT0099091 连衣裙 粉色 L \",\n" +
                "                \"size\":null,\n" +
                "                \"spuId\":70,\n" +
                "                \"state\":0,\n" +
                "                \"unit\":null\n" +
                "            },\n" +
                "            {\n" +
                "                \"attributes\":[\n" +
                "                    {\n" +
                "                        \"name\":\"ls关键属性1\",\n" +
                "                        \"type\":2,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"产地\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls副属性\",\n" +
                "                        \"type\":1,\n" +
                "                        \"unit\":\"hhhh\",\n" +
                "                        \"value\":\"M \"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls主属性\",\n" +
                "                        \"type\":0,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"蓝色\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"brandId\":26,\n" +
                "                \"brandName\":null,\n" +
                "                \"buyInstructions\":\"大码T恤\",\n" +
                "                \"createTime\":1531100467000,\n" +
                "                \"goodsDetails\":\"http://203.0.113.10/pic/10087001600490129000/rBAKpFtCvSCAQQeaAAFWvRSOkR0263.jpg\",\n" +
                "                \"goodsService\":null,\n" +
                "                \"id\":1016135125570228224,\n" +
                "                \"leafClassId\":291,\n" +
                "                \"leafClassName\":null,\n" +
                "                \"level\":null,\n" +
                "                \"model\":\"SJT0099091\",\n" +
                "                \"number\":\"45\",\n" +
                "                \"packings\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"parts\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"pics\":[\n" +
                "                    {\n" +
                "                        \"pic\":\"http://203.0.113.10/pic/10072007900250118000/rBAKo1tCvQWAezzIAADabcy198c889.jpg\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"price\":86,\n" +
                "                \"publishers\":null,\n" +
                "                \"service\":[\n" +
                "                    {\n" +
                "                        \"serviceInfo\":\"大码T恤\",\n" +
                "                        \"serviceName\":\"购买说明\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"serviceCity\":\"\",\n" +
                "                \"shelfTime\":1531161342000,\n" +
                "                \"showName\":\"ls专用品牌 SJT0099091 连衣裙 蓝色 M \",\n" +
                "                \"size\":null,\n" +
                "                \"spuId\":70,\n" +
                "                \"state\":0,\n" +
                "                \"unit\":null\n" +
                "            },\n" +
                "            {\n" +
                "                \"attributes\":[\n" +
                "                    {\n" +
                "                        \"name\":\"ls关键属性1\",\n" +
                "                        \"type\":2,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"产地\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls副属性\",\n" +
                "                        \"type\":1,\n" +
                "                        \"unit\":\"h\",\n" +
                "                        \"value\":\"XXXL \"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\":\"ls主属性\",\n" +
                "                        \"type\":0,\n" +
                "                        \"unit\":\"\",\n" +
                "                        \"value\":\"大码裙\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"brandId\":26,\n" +
                "                \"brandName\":null,\n" +
                "                \"buyInstructions\":\"HKDS\",\n" +
                "                \"createTime\":1530953237000,\n" +
                "                \"goodsDetails\":\"http://203.0.113.10/pic/10071002100840161000/rBAKo1tAfg-ANiiEAAOAyucR_qI531.jpg\",\n" +
                "                \"goodsService\":null,\n" +
                "                \"id\":\"1015517596504129536\",\n" +
                "                \"leafClassId\":291,\n" +
                "                \"leafClassName\":null,\n" +
                "                \"level\":null,\n" +
                "                \"model\":\"SJT0099091\",\n" +
                "                \"number\":\"39\",\n" +
                "                \"packings\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"parts\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"pics\":[\n" +
                "                    {\n" +
                "                        \"pic\":\"http://203.0.113.10/pic/10029002900940136000/rBAKoltAfgiADa0lAAFKvIwFP7Y621.jpg\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"price\":10,\n" +
                "                \"publishers\":null,\n" +
                "                \"service\":[\n" +
                "                    {\n" +
                "                        \"serviceInfo\":\"HKDS\",\n" +
                "                        \"serviceName\":\"购买说明\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"serviceCity\":\"\",\n" +
                "                \"shelfTime\":1530953669000,\n" +
                "                \"showName\":\"ls专用品牌 SJT0099091 连衣裙 大码裙 XXXL \",\n" +
                "                \"size\":null,\n" +
                "                \"spuId\":70,\n" +
                "                \"state\":0,\n" +
                "                \"unit\":null\n" +
                "            }\n" +
                "        ],\n" +
                "        \"server\":{\n" +
                "            \"goodsType\":\"标品类\",\n" +
                "            \"id\":1,\n" +
                "            \"installService\":1,\n" +
                "            \"isDelete\":0,\n" +
                "            \"measureService\":1,\n" +
                "            \"selfLiftingService\":null,\n" +
                "            \"sendService\":0,\n" +
                "            \"updateTime\":1530863562000\n" +
                "        },\n" +
                "        \"current\":1016135125570228224,\n" +
                "        \"supplyCycle\":\"标品类\"\n" +
                "    },\n" +
                "    \"errorCode\":0,\n" +
                "    \"line\":null,\n" +
                "    \"message\":\"成功\",\n" +
                "    \"success\":true\n" +
                "}";
    }
}
