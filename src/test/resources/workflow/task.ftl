<p>${taskName!}：请假${variables.days!}天</p>
<p>结果 <input name="apprResult" value="同意"> 意见 <input name="apprOpinion" value=""></p>
